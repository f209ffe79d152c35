package com.ralrorex.dingding.network.bean;

/**
 * Request body to send a room red packet.
 */
public class RoomSendRedPackageWriteBean {

}
