package com.ralrorex.dingding.network.bean;

/**
 * Request body of a capsule egg draw result.
 */
public class CapsuleEggResultWriteBean {

}
