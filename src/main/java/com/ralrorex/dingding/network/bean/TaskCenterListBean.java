package com.ralrorex.dingding.network.bean;

/**
 * Tasks of the task center.
 */
public class TaskCenterListBean {

}
