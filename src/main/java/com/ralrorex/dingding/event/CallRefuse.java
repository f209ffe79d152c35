package com.ralrorex.dingding.event;

/**
 * 拒绝通话
 */
public class CallRefuse {
}
