/*
 * Carries one int tag, which its only constructor fills in.
 */
package com.ralrorex.dingding.event;

public class SwitchVoiceEvent {

    public int tag;

    public SwitchVoiceEvent(int tag) {
        this.tag = tag;
    }
}
