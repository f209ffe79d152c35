/*
 * Serializable payload with public fields for one gift animation or one server-wide notice. The
 * first group describes the gift, its sender and its receivers; the second holds the notice's
 * users and text.
 */
package com.module.tools.im.chat_room.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物动画 / 全服通知的内容
 */
public class PresentAnimationInfo implements Serializable {
    /**
     * 动画资源地址
     */
    public String dynamicPicture;
    public ESRoomUserInfo senders;
    /**
     * Serializing this object needs the list instance itself to be serializable, as ArrayList is.
     */
    public List<ESRoomUserInfo> receivers;
    public int giftNum;
    public int againNum;
    public String giftURL;
    public String giftName;
    public int giftPrice;
    public long roomId;
    public int isDeclare;
    /**
     * 连送标志
     */
    public String continuousFlag;
    public String boxAnimation;

    // 全服通知
    public long fromUserId;
    public String fromNickName;
    public String fromIconURL;
    public long toUserId;
    public String toNickName;
    public String toIconURL;
    public int type;
    public String boxName;
    public String activityMsg;
    public int borderLevel;
    public int gameId;
    /**
     * 0 全服横幅, 其他为房间内
     */
    public int trackType;
}
