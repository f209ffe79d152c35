package com.ralrorex.dingding.network.bean;

/**
 * Capsule egg records.
 */
public class CapsuleEggRecordBean {

}
