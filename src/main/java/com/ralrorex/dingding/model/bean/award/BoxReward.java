/*
 * Data holder for one reward inside an AwardRecharge box list.
 */
package com.ralrorex.dingding.model.bean.award;

public class BoxReward {
    public String boxCode;
    public String rewardCode;
    public String rewardName;
    public String url;
    public int life;
}
