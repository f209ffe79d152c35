/*
 * Carries one int tag, fixed when the event is created.
 */
package com.ralrorex.dingding.event;

public class SwitchDynamicEvent {

    public int tag;

    public SwitchDynamicEvent(int tag) {
        this.tag = tag;
    }
}
