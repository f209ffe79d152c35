/*
 * Holds the profile and balances as a Serializable object. Balance and count fields have getters
 * only. A few profile fields, such as nickName, sex and vip, also have setters so they can be
 * changed in place.
 */
package com.ralrorex.dingding.network.bean;

import java.io.Serializable;

/**
 * The user's own profile and balances, also passed between screens.
 */
public class PersonCenterBean implements Serializable {
    private int beansCoin;
    private int charmLevel;
    private int diamond;
    private int fansNum;
    private int followNum;
    private int fragment;
    private int friendNum;
    private int gold;
    private String iconFrame;
    private String iconUrl;
    /**
     * level has a setter while charmLevel and wealthLevel do not, so changing level leaves those
     * two as they were.
     */
    private int level;
    private String nickName;
    /**
     * Read-only and separate from userId; setUserId does not touch it.
     */
    private int prettyId;
    private int sex;
    /**
     * Has a setter but no getter, so a value set here cannot be read back through this class;
     * getIconUrl returns the other field, iconUrl.
     */
    private String thumbIconUrl;
    private int userId;
    private int vip;
    private int wealthLevel;

    public int getBeansCoin() {
        return beansCoin;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFragment() {
        return fragment;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public int getGold() {
        return gold;
    }

    public String getIconFrame() {
        return iconFrame;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public int getPrettyId() {
        return prettyId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setThumbIconUrl(String thumbIconUrl) {
        this.thumbIconUrl = thumbIconUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }
}
