/*
 * Profile and in-room state of one user: follow, mic, seat and ban status, levels, charm, fans,
 * badges and identity fields. Only some fields have getters and setters, but every field is
 * public, so the rest are read and written directly.
 */
package com.ralrorex.dingding.model.bean.room;

public class RoomUserInfo {
    public int isInRoom;
    public int isFollow;
    public int isBanMic;
    public int isOnSeat;
    public String signature;
    public String[] badgeList;
    public int wealthLevel;
    public int charmLevel;
    public long charm;
    public int fansNum;
    public int prettyId;
    public String iconFrame;
    public String guildName;
    public int diamond;
    public int openSend;

    /**
     * Boxed, so it can be null, unlike the int isOnSeat flag.
     */
    public Integer seatId;
    public int role;
    public String thumbIconUrl;
    public int level;
    public String nickName;
    public int sex;
    public IsBanned isBanned;
    /**
     * Held as a String here, while several other beans in this package use an int user id.
     */
    public String userId;
    public int vip;

    /**
     * Returns the boxed value as is; unboxing a null result into an int throws
     * NullPointerException.
     */
    public Integer getSeatId() {
        return seatId;
    }

    public void setSeatId(Integer seatId) {
        this.seatId = seatId;
    }

    public int getIsOnSeat() {
        return isOnSeat;
    }

    public void setIsOnSeat(int isOnSeat) {
        this.isOnSeat = isOnSeat;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getIsBanMic() {
        return isBanMic;
    }

    public void setIsBanMic(int isBanMic) {
        this.isBanMic = isBanMic;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public void setThumbIconUrl(String thumbIconUrl) {
        this.thumbIconUrl = thumbIconUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public IsBanned getIsBanned() {
        return isBanned;
    }

    public void setIsBanned(IsBanned isBanned) {
        this.isBanned = isBanned;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
