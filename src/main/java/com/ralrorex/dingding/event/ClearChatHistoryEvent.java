package com.ralrorex.dingding.event;

/**
 * 清空会话页面
 */
public class ClearChatHistoryEvent {
}
