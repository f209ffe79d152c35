/*
 * Data holder for one entry of AwardTask's exchange list, carrying its own list of BoxReward
 * items.
 */
package com.ralrorex.dingding.model.bean.award;

import java.util.List;

public class AwardRecharge {
    public String rewardCode;
    public String rewardName;
    public String description;
    public int expendTicket;
    public int category;
    public int categoryId;
    public int number;
    public List<BoxReward> boxRewardList;
}
