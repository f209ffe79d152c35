package com.ralrorex.dingding.event;

/**
 * 获取红包成功
 */
public class GetGlobalRedPacketEvent {
}
