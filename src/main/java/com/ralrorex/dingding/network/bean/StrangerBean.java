/*
 * Holds another user's profile as read from a response: identity, avatar and frame, charm, wealth
 * and plain levels, relationship flags, play status, heart voice and a list of background images.
 * Almost every field is read-only. Only isFollow and isFriend have setters, so code can change
 * those two flags on a profile that is already loaded while everything else stays as received.
 */
package com.ralrorex.dingding.network.bean;

import com.ralrorex.dingding.model.bean.user.HeartVoice;

import java.util.List;

/**
 * Another user's profile as shown on the user page.
 */
public class StrangerBean {
    /**
     * age is kept as text, unlike level, charm and the other counts, which are ints.
     */
    private String age;
    private String area;
    private List<BackgroundListBean> backgroundList;
    private int charm;
    private int charmLevel;
    private String constellation;
    private HeartVoice heartVoice;
    private String iconFrame;
    private String iconUrl;
    /**
     * isFollow, isFriend and isPullBlack are ints rather than booleans, so callers compare them
     * against numeric codes instead of testing true or false.
     */
    private int isFollow;
    private int isFriend;
    private int isPullBlack;
    private int level;
    private String nickName;
    private PlayStatus playStatus;
    /**
     * prettyId is a String kept apart from the numeric userId, so the two are read and shown
     * separately.
     */
    private String prettyId;
    private String remark;
    private int role;
    private int sex;
    private String signature;
    private String thumbIconUrl;
    /**
     * userId is an int here, while request beans such as UnBlockWriteBean take user ids as String,
     * so it must be converted before it is passed on.
     */
    private int userId;
    private int vip;
    private int wealthLevel;

    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public List<BackgroundListBean> getBackgroundList() {
        return backgroundList;
    }

    public int getCharm() {
        return charm;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getConstellation() {
        return constellation;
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

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getIsPullBlack() {
        return isPullBlack;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public PlayStatus getPlayStatus() {
        return playStatus;
    }

    public String getPrettyId() {
        return prettyId;
    }

    public String getRemark() {
        return remark;
    }

    public int getRole() {
        return role;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public int getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    /**
     * One background, carrying only its url; UserBaseInfoBean.BackgroundListBean also carries a
     * file id.
     */
    public static class BackgroundListBean {
        private String backgroundUrl;

        public String getBackgroundUrl() {
            return backgroundUrl;
        }
    }
}
