package com.ralrorex.dingding.network.bean;

/**
 * Request body of the achievement list.
 */
public class GetAchievementWriteBean {

}
