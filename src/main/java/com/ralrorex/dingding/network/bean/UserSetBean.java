/*
 * Holds one user's settings record. It has an id, an int user id, a row of int switches for
 * notices, sound, shock, position, friend recommendation and teensModel, and a modifiedTime
 * string. Each field is read and written only through its own getter and setter, with no
 * validation or derived values. UserSetWriteBean mirrors the first ten fields but has neither
 * teensModel nor modifiedTime, so copying between the two must leave those out.
 */
package com.ralrorex.dingding.network.bean;

public class UserSetBean {

    private int id;
    private int userId;
    /**
     * Each switch is an int, not a boolean, and reads as 0 until set; nothing here restricts the
     * values.
     */
    private int notReceiveNotice;
    private int chatNotice;
    private int systemNotice;
    private int roomNotice;
    private int sound;
    private int shock;
    private int position;
    private int friendRecommend;
    /**
     * Present only in this class, not in UserSetWriteBean.
     */
    private int teensModel;
    /**
     * Kept as an unparsed string.
     */
    private String modifiedTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getNotReceiveNotice() {
        return notReceiveNotice;
    }

    public void setNotReceiveNotice(int notReceiveNotice) {
        this.notReceiveNotice = notReceiveNotice;
    }

    public int getChatNotice() {
        return chatNotice;
    }

    public void setChatNotice(int chatNotice) {
        this.chatNotice = chatNotice;
    }

    public int getSystemNotice() {
        return systemNotice;
    }

    public void setSystemNotice(int systemNotice) {
        this.systemNotice = systemNotice;
    }

    public int getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(int roomNotice) {
        this.roomNotice = roomNotice;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getShock() {
        return shock;
    }

    public void setShock(int shock) {
        this.shock = shock;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFriendRecommend() {
        return friendRecommend;
    }

    public void setFriendRecommend(int friendRecommend) {
        this.friendRecommend = friendRecommend;
    }

    public int getTeensModel() {
        return teensModel;
    }

    public void setTeensModel(int teensModel) {
        this.teensModel = teensModel;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
}
