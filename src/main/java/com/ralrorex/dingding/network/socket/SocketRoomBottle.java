/*
 * Describes a bottle draw event in a room. It holds the user's id, sex, nickname and avatar, a
 * type, the number of draws, the gifts won, a notice text and a color.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;
import java.util.List;

public class SocketRoomBottle implements Serializable {
    public long roomId;
    public long userId;
    public int sex;
    public int type;
    public String nickName;
    public String iconURL;
    public int luckDrawNum;
    public List<SocketRoomGiftInfo> giftInfo;
    public String notice;
    public int color;

    /**
     * Ten positional arguments are assigned in order. The giftInfo list is stored as passed, not
     * copied, so later changes by the caller show through.
     */
    public SocketRoomBottle(long roomId, long userId, int sex, int type, String nickName, String iconURL, int luckDrawNum, List<SocketRoomGiftInfo> giftInfo, String notice, int color) {
        this.roomId = roomId;
        this.userId = userId;
        this.sex = sex;
        this.type = type;
        this.nickName = nickName;
        this.iconURL = iconURL;
        this.luckDrawNum = luckDrawNum;
        this.giftInfo = giftInfo;
        this.notice = notice;
        this.color = color;
    }
}
