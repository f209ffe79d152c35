package com.ralrorex.dingding.event;

/**
 * 引导数据无网络刷新
 */
public class RefreshGuideDataEvent {
}
