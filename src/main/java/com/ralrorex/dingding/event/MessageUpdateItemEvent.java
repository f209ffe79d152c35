/*
 * Carries a user id. The no-argument constructor leaves userId at its default of 0.
 */
package com.ralrorex.dingding.event;

/**
 * 推送更新item事件
 */
public class MessageUpdateItemEvent {

    public int userId;

    public MessageUpdateItemEvent(int userId) {
        this.userId = userId;
    }

    public MessageUpdateItemEvent() {

    }
}
