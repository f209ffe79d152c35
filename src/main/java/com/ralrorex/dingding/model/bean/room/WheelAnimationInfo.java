/*
 * Serializable payload for a wheel animation, naming a user and their icon along with a gift's
 * count, name and URL.
 */
package com.ralrorex.dingding.model.bean.room;

import java.io.Serializable;

public class WheelAnimationInfo implements Serializable {
    public long userId;
    public String nickName;
    public String iconURL;
    public long giftNum;
    public String giftName;
    public String giftURL;

    /**
     * Parameter order differs from field order: the icon URL precedes the nickname, and the gift
     * URL precedes the gift name.
     */
    public WheelAnimationInfo(long userId, String iconURL,String nickName , long giftNum, String giftURL, String giftName) {
        this.userId = userId;
        this.iconURL = iconURL;
        this.nickName = nickName;
        this.giftNum = giftNum;
        this.giftURL = giftURL;
        this.giftName = giftName;
    }
}
