/*
 * Ranking row: position, room and user names, images, gift value and VIP flag.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class RankInfo implements Serializable{

    public int roomId;
    public int userId;
    public int sort; //排名
    public String roomName;
    public String createTime;
    public String coverUrl;
    public String thumbIconUrl;
    public String nickName;
    public String giftValue;
    /**
     * Kept as a long, apart from the text giftValue.
     */
    public long showValue; //值
    public int vip; //			是否是vip，0 不是，1 是
}
