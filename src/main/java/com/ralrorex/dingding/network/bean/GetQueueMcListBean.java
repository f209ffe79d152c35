package com.ralrorex.dingding.network.bean;

/**
 * Seat queue of a room.
 */
public class GetQueueMcListBean {

}
