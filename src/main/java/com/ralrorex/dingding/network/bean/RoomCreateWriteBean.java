/*
 * Gathers the settings for creating a room, most of them behind get and set pairs. The primitive
 * fields such as seatType and isPush read 0 until set, whereas the boxed backgroundId and roomType
 * and the String fields stay null, so an unset value can be told apart from 0. roomId is a public
 * field with no accessors.
 */
package com.ralrorex.dingding.network.bean;

public class RoomCreateWriteBean{

    private String name;
    private String coverUrl;
    private String backgroundUrl;
    private String notice;
    private int seatType;
    private int isPush;
    private String password;
    /**
     * userId is a String here, not an int.
     */
    private String userId;
    private String backgroundName;
    /**
     * This is an Integer rather than an int, so null means no background id was given. Unboxing a
     * null value into an int throws NullPointerException.
     */
    private Integer backgroundId;
    private Integer roomType;
    private String noticeContent;
    /**
     * Accessed through isHide and setHide, and false until set.
     */
    private boolean isHide;

    /**
     * Public and without accessors, so it is read and written directly; it stays null until
     * assigned.
     */
    public Integer roomId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getSeatType() {
        return seatType;
    }

    public void setSeatType(int seatType) {
        this.seatType = seatType;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public void setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
    }

    public Integer getBackgroundId() {
        return backgroundId;
    }

    public void setBackgroundId(Integer backgroundId) {
        this.backgroundId = backgroundId;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public Integer getRoomType() {
        return roomType;
    }

    public void setRoomType(Integer roomType) {
        this.roomType = roomType;
    }

}
