/*
 * Carries one int num value, given when the event is built.
 */
package com.ralrorex.dingding.event;

/**
 * 神海礼物单次礼物 限购返回刷新事件
 */
public class SeaBuyAgainEvent {

    public int num;

    public SeaBuyAgainEvent(int num) {
        this.num = num;
    }
}
