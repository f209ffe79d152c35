/*
 * Carries one int type value, which its only constructor sets.
 */
package com.ralrorex.dingding.event;

/**
 * 动态加载更多
 */
public class DyLoadMoreEvent {

    public int type;

    public DyLoadMoreEvent(int type) {
        this.type = type;
    }
}
