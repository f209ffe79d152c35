package com.ralrorex.dingding.network.bean;

/**
 * Request body to sign in for a missed day.
 */
public class BackSignWriteBean {

}
