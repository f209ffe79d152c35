package com.ralrorex.dingding.event;

/**
 * 刷新组员退出到组长
 */
public class RefreshGuideMemberEvent {
}
