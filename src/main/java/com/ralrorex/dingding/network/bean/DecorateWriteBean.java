package com.ralrorex.dingding.network.bean;

/**
 * Request body of the decoration list.
 */
public class DecorateWriteBean {

}
