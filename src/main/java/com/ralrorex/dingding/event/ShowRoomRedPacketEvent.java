package com.ralrorex.dingding.event;

/**
 * 显示房间红包入口
 */
public class ShowRoomRedPacketEvent {
}
