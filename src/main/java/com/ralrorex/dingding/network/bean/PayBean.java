package com.ralrorex.dingding.network.bean;

/**
 * Answer of a payment order.
 */
public class PayBean {

}
