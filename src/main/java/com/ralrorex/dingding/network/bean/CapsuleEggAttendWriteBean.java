package com.ralrorex.dingding.network.bean;

/**
 * Request body to take part in a capsule egg draw.
 */
public class CapsuleEggAttendWriteBean {

}
