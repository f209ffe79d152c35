package com.ralrorex.dingding.network.bean;

/**
 * Charm list.
 */
public class CharmBean {

}
