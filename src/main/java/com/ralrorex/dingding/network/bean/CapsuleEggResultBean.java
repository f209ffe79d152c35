package com.ralrorex.dingding.network.bean;

/**
 * Result of a capsule egg draw.
 */
public class CapsuleEggResultBean {

}
