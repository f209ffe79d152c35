package com.ralrorex.dingding.event;

/**
 * 结束通话
 */
public class CallEnd {
}
