/*
 * Serializable payload for a banner animation, built either from sender and gift details or from a
 * single content string.
 */
package com.ralrorex.dingding.model.bean.room;

import java.io.Serializable;

public class BottleAnimationInfo implements Serializable {
    public long userId;
    public String nickName;
    public String iconURL;
    public long giftNum;
    public String giftName;
    public String giftURL;
    public String notice;
    public String content;
    public int bannerType;

    /**
     * Argument order differs from field order: the icon URL comes before the nickname, and the
     * gift URL before the gift name; content stays null.
     */
    public BottleAnimationInfo(long userId, String iconURL,String nickname , long giftNum, String giftURL, String giftName, String notice, int bannerType) {
        this.userId = userId;
        this.iconURL = iconURL;
        this.nickName = nickname;
        this.giftNum = giftNum;
        this.giftURL = giftURL;
        this.giftName = giftName;
        this.notice = notice;
        this.bannerType = bannerType;
    }

    /**
     * Only content is set here; every other field keeps its default of zero or null.
     */
    public BottleAnimationInfo(String content) {
        this.content = content;
    }
}
