/*
 * Carries the same ten int settings fields as UserSetBean, from id and userId through
 * friendRecommend, each with a plain getter and setter and no checks. It has no teensModel or
 * modifiedTime, so those two values exist only on the UserSetBean side. Filling this class from a
 * UserSetBean means setting each of the ten fields one by one, since no constructor or copy method
 * exists here.
 */
package com.ralrorex.dingding.network.bean;

public class UserSetWriteBean {

    /**
     * All fields are ints that read as 0 until a setter runs, so an unset field cannot be told
     * apart from an explicit 0.
     */
    private int id;
    private int userId;
    private int notReceiveNotice;
    private int chatNotice;
    private int systemNotice;
    private int roomNotice;
    private int sound;
    private int shock;
    private int position;
    private int friendRecommend;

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
}
