package com.ralrorex.dingding.network.bean;

/**
 * Request body to exchange capsule egg prizes.
 */
public class CapsuleEggExchangeWriteBean {

}
