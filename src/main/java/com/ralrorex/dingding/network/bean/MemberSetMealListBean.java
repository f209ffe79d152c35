package com.ralrorex.dingding.network.bean;

/**
 * Membership plans.
 */
public class MemberSetMealListBean {

}
