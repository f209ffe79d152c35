package com.ralrorex.dingding.event;

/**
 * 取消礼物选中
 */
public class GiftCancelSelectEvent {
}
