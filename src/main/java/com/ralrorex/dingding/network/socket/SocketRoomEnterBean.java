/*
 * Describes a user entering a room: room and user ids, alias and thumbnail avatar, sex, member and
 * vip values, online count, role, entry effects, novice flag, nameplate, level, wealth and charm
 * levels, pretty id, and an optional FloatRoomEnterBean for the floating banner. It is a plain
 * mutable bean with a getter and setter for each field. Unlike SocketChatEnterBean and the other
 * socket beans that implement Serializable, it does not implement Serializable.
 */
package com.ralrorex.dingding.network.socket;

public class SocketRoomEnterBean {
    /**
     * roomId and userId are Strings here, while SocketRoomLeavel and SocketRoomBottle keep them as
     * longs, so matching enter and leave events needs a conversion.
     */
    private String roomId;
    private String userId;
    private String alias;
    private String thumbIconURL;
    /**
     * sex, isMember, vip, role and novice are ints that read 0 until set. No values for them are
     * defined in this class.
     */
    private int sex;
    private int isMember;
    private int vip;
    /**
     * The online count as supplied with the enter event; nothing here keeps it in step with
     * SocketRoomLeavel.onlineNum.
     */
    private int onlineNum;
    private int role;
    /**
     * Kept as a String with no format checks.
     */
    private String enterEffects;
    private int novice;
    private String nameplate;
    private int level;
    /**
     * Null until set, so a reader must null-check it before reading the banner style.
     */
    private FloatRoomEnterBean floatStyle;
    private int wealthLevel;
    private int charmLevel;
    private int prettyId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getThumbIconURL() {
        return thumbIconURL;
    }

    public void setThumbIconURL(String thumbIconURL) {
        this.thumbIconURL = thumbIconURL;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getEnterEffects() {
        return enterEffects;
    }

    public void setEnterEffects(String enterEffects) {
        this.enterEffects = enterEffects;
    }

    public int getNovice() {
        return novice;
    }

    public void setNovice(int novice) {
        this.novice = novice;
    }

    public String getNameplate() {
        return nameplate;
    }

    public void setNameplate(String nameplate) {
        this.nameplate = nameplate;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public FloatRoomEnterBean getFloatStyle() {
        return floatStyle;
    }

    public void setFloatStyle(FloatRoomEnterBean floatStyle) {
        this.floatStyle = floatStyle;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getPrettyId() {
        return prettyId;
    }

    public void setPrettyId(int prettyId) {
        this.prettyId = prettyId;
    }
}
