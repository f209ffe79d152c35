package com.ralrorex.dingding.network.bean;

/**
 * Small holder for the user's sex index and skill status.
 */
public class UserSexLeft {
    public int sexIndex;// 用户性别
    public String skillStatus;// 技能状态
}
