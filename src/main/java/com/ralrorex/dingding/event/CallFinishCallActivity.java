package com.ralrorex.dingding.event;

/**
 * 结束CallActivity
 */
public class CallFinishCallActivity {
}
