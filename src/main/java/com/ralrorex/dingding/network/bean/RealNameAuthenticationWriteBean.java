package com.ralrorex.dingding.network.bean;

/**
 * Request body of real-name authentication.
 */
public class RealNameAuthenticationWriteBean {

}
