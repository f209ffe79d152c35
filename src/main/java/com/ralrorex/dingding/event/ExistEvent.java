package com.ralrorex.dingding.event;

/**
 * 退出应用
 */
public class ExistEvent {
}
