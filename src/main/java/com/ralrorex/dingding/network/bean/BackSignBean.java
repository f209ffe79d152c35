package com.ralrorex.dingding.network.bean;

/**
 * Answer of signing in for a missed day.
 */
public class BackSignBean {

}
