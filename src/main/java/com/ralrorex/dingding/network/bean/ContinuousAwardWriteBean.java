package com.ralrorex.dingding.network.bean;

/**
 * Request body to take a continuous sign-in award.
 */
public class ContinuousAwardWriteBean {

}
