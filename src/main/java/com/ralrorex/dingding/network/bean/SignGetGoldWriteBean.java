package com.ralrorex.dingding.network.bean;

/**
 * Request body to take sign-in gold.
 */
public class SignGetGoldWriteBean {

}
