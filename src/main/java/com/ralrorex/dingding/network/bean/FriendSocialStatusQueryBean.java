package com.ralrorex.dingding.network.bean;

/**
 * A friend's social status.
 */
public class FriendSocialStatusQueryBean {

}
