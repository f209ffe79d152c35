/*
 * Carries a single int tag, set when the event is built.
 */
package com.ralrorex.dingding.event;

public class SwitchPartyEvent {
    public int tag;

    public SwitchPartyEvent(int tag) {
        this.tag = tag;
    }
}
