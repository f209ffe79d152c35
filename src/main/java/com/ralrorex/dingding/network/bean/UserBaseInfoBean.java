/*
 * Holds the signed-in user's profile and balances as read from a response: identity, avatar and
 * frame, backgrounds, heart voice, and the beansCoin, diamond, gold and worth amounts. Only
 * nickName, sex and thumbIconUrl have setters. These are the same three fields UserInfoModifyBean
 * carries, so its values can be written onto an object that is already loaded without touching
 * anything else.
 */
package com.ralrorex.dingding.network.bean;

import com.ralrorex.dingding.model.bean.user.HeartVoice;

import java.util.List;

/**
 * Base profile and balances of the signed-in user.
 */
public class UserBaseInfoBean {
    private String area;
    private List<BackgroundListBean> backgroundList;
    /**
     * The four amounts are plain ints and are stored exactly as received, with no range check.
     */
    private int beansCoin;
    /**
     * birth is kept as text; no date format is parsed or enforced here.
     */
    private String birth;
    private int diamond;
    private int gold;
    private HeartVoice heartVoice;
    private String iconFrame;
    private String iconUrl;
    private String nickName;
    private int role;
    private int sex;
    private String signature;
    private String thumbIconUrl;
    /**
     * userId is an int, while request beans such as UserInfoModifyWriteBean take it as a String.
     */
    private int userId;
    private int vip;
    private int worth;

    public String getArea() {
        return area;
    }

    public List<BackgroundListBean> getBackgroundList() {
        return backgroundList;
    }

    public int getBeansCoin() {
        return beansCoin;
    }

    public String getBirth() {
        return birth;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getGold() {
        return gold;
    }

    public HeartVoice getHeartVoice() {
        return heartVoice;
    }

    public String getIconFrame() {
        return iconFrame;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRole() {
        return role;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public void setThumbIconUrl(String thumbIconUrl) {
        this.thumbIconUrl = thumbIconUrl;
    }

    public int getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public int getWorth() {
        return worth;
    }

    /**
     * One background with its file id and url. UserInfoModifyWriteBean.BackGroundBean has the same
     * two fields with setters, so a list read here can be copied into a write list field by field.
     */
    public static class BackgroundListBean {
        private int backgroundFileId;
        private String backgroundUrl;

        public int getBackgroundFileId() {
            return backgroundFileId;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }
    }
}
