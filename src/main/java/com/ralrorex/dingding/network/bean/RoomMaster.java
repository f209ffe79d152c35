/*
 * Room owner's nickname, int sex code, avatar thumbnail and user id; after deserialization fills
 * the fields, only userId can be changed.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Owner of a room.
 */
public class RoomMaster {
    private String nickName;
    private int sex;
    private String thumbIconUrl;
    private int userId;

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
