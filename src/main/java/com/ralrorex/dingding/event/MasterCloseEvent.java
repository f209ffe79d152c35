package com.ralrorex.dingding.event;

/**
 * 桌游房间关闭
 */
public class MasterCloseEvent {
}
