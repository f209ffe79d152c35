/*
 * Carries a single int tag, which its only constructor sets.
 */
package com.ralrorex.dingding.event;

public class SwitchFriendEvent {

    public int tag;

    public SwitchFriendEvent(int tag) {
        this.tag = tag;
    }
}
