package com.ralrorex.dingding.network.bean;

/**
 * Request body of a friend's social status.
 */
public class FriendSocialStatusQueryWriteBean {

}
