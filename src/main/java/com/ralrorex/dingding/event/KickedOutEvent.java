package com.ralrorex.dingding.event;

/**
 * 退出登录
 */
public class KickedOutEvent {
}
