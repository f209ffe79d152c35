package com.ralrorex.dingding.network.bean;

/**
 * Request body to change the seat queue.
 */
public class ModifyQueueMcWriteBean {

}
