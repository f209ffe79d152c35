/*
 * Serializable holder of a room user's id, name, avatar address, sex and charm value, built with
 * or without charm.
 */
package com.module.tools.im.chat_room.bean;

import java.io.Serializable;

/**
 * 房间内用户信息 (礼物的送出者/接收者)
 */
public class ESRoomUserInfo implements Serializable {
    public long userId;
    public String nickName;
    public String thumbIconURL;
    public int sex;
    public int charm;

    /**
     * With this constructor charm stays 0.
     */
    public ESRoomUserInfo(long userId, String nickName, String thumbIconURL, int sex) {
        this.userId = userId;
        this.nickName = nickName;
        this.thumbIconURL = thumbIconURL;
        this.sex = sex;
    }

    /**
     * Delegates the first four fields, then sets charm.
     */
    public ESRoomUserInfo(long userId, String nickName, String thumbIconURL, int sex, int charm) {
        this(userId, nickName, thumbIconURL, sex);
        this.charm = charm;
    }
}
