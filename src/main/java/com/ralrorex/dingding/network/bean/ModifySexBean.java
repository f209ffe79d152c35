package com.ralrorex.dingding.network.bean;

/**
 * Answer of changing the user's sex.
 */
public class ModifySexBean {

}
