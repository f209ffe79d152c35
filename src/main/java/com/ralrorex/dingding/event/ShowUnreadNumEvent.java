/*
 * Carries one unread count, num, set by its only constructor.
 */
package com.ralrorex.dingding.event;

public class ShowUnreadNumEvent {

    public int num;

    public ShowUnreadNumEvent(int num) {
        this.num = num;
    }
}
