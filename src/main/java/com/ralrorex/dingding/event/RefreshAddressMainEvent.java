package com.ralrorex.dingding.event;

/**
 * 刷新地址选择界面
 */
public class RefreshAddressMainEvent {
}
