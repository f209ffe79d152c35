package com.ralrorex.dingding.network.bean;

/**
 * Recommended friends.
 */
public class CommendFriendBean {

}
