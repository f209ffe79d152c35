package com.ralrorex.dingding.event;

/**
 * 隐藏底部弹窗
 */
public class HideGroupEvent {
}
