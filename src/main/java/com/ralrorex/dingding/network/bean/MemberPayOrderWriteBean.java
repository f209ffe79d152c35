package com.ralrorex.dingding.network.bean;

/**
 * Request body of a membership order.
 */
public class MemberPayOrderWriteBean {

}
