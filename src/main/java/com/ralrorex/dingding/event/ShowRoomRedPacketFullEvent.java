package com.ralrorex.dingding.event;

/**
 * 显示房间红包红包抢完
 */
public class ShowRoomRedPacketFullEvent {
}
