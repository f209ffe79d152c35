package com.ralrorex.dingding.network.bean;

/**
 * Request body of the daily sign-in.
 */
public class SignWriteBean {

}
