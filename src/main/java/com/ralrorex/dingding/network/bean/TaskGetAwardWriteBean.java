package com.ralrorex.dingding.network.bean;

/**
 * Request body to take a task's award.
 */
public class TaskGetAwardWriteBean {

}
