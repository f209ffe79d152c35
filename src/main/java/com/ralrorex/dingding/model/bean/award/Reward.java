/*
 * Data holder for a single reward, used as both the step and base reward of RewardBean.
 */
package com.ralrorex.dingding.model.bean.award;

public class Reward {
    public String rewardCode;
    public String code;
    public String rewardName;
    public String description;
    public String url;
    public int category;
    public int categoryId;
    public int number;
    public int isGot;
    public int level;
    public int life;
}
