package com.ralrorex.dingding.event;

/**
 * 隐藏房间的弹框
 */
public class RoomHideChatPopup {
}
