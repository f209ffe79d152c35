package com.ralrorex.dingding.event;

/**
 * Vip事件
 */
public class RoomVipEvent {
}
