package com.ralrorex.dingding.network.bean;

/**
 * Request body of a room lucky draw.
 */
public class LuckDrawWriteBean {

}
