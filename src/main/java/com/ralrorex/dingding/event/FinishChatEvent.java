package com.ralrorex.dingding.event;

/**
 * 关闭好友聊天窗口
 */
public class FinishChatEvent {
}
