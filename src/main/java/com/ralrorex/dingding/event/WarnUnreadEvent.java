package com.ralrorex.dingding.event;

/**
 * 设置呼叫界面消息未读
 */
public class WarnUnreadEvent {
}
