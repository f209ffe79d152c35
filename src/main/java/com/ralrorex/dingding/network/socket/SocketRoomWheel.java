/*
 * Room broadcast about a gift: the room and user ids, the user's sex and nickname, the gift count,
 * the gift's image URL and name, and the notice text. A single constructor call fills these public
 * fields.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

public class SocketRoomWheel implements Serializable {

    public long roomId; //房间ID

    public long userId; //用户ID

    public int sex; //用户性别

    public String nickName; //用户昵称

    public long giftNum; //赠币数量

    public String giftURL; //赠送礼物图片

    public String giftName; //赠送礼物名字

    public String notice; //公告内容

    public SocketRoomWheel(long roomId, long userId, int sex, String nickName, long giftNum, String giftURL, String giftName, String notice) {
        this.roomId = roomId;
        this.userId = userId;
        this.sex = sex;
        this.nickName = nickName;
        this.giftNum = giftNum;
        this.giftURL = giftURL;
        this.giftName = giftName;
        this.notice = notice;
    }
}
