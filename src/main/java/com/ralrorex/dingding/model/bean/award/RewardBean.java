/*
 * Pairs a level with its step reward and base reward.
 */
package com.ralrorex.dingding.model.bean.award;

public class RewardBean {
    public int level;
    public Reward stepReward;
    public Reward baseReward;
}
