package com.ralrorex.dingding.event;

/**
 * 刷新关注/粉丝页面
 */
public class RefreshFollowFansEvent {
}
