package com.ralrorex.dingding.event;

/**
 * 刷新信息
 */
public class RefreshGuideInforEvent {
}
