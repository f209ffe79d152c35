package com.ralrorex.dingding.event;

/**
 * 结束GuideActivity
 */
public class FinishGuideViewEvent {
}
