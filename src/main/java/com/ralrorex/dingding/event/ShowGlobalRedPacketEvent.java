package com.ralrorex.dingding.event;

/**
 * 显示红包抢夺
 */
public class ShowGlobalRedPacketEvent {
}
