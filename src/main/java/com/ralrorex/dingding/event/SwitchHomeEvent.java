/*
 * Carries one int tag, given when the event is constructed.
 */
package com.ralrorex.dingding.event;

public class SwitchHomeEvent {

    public int tag;

    public SwitchHomeEvent(int tag) {
        this.tag = tag;
    }
}
