package com.ralrorex.dingding.event;

/**
 * 房间页面退出
 */
public class FinishRoomEvent {
}
