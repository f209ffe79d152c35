package com.ralrorex.dingding.network.bean;

/**
 * Radio list of a room.
 */
public class RoomRadioListBean {

}
