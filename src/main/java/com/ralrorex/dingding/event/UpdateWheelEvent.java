package com.ralrorex.dingding.event;

/**
 * 幸运轮盘 自选时更新
 */
public class UpdateWheelEvent {
}
