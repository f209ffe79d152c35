/*
 * Holds a main tag and two optional sub-tags. The one- and two-argument constructors leave the
 * omitted sub-tags at -1, so -1 means none was given.
 */
package com.ralrorex.dingding.event;

public class SwitchTagEvent {
    public int tag;
    public int subTag = -1;
    public int subTag2 = -1;

    public SwitchTagEvent(int tag) {
        this.tag = tag;
    }

    public SwitchTagEvent(int tag, int subTag) {
        this.tag = tag;
        this.subTag = subTag;
    }

    public SwitchTagEvent(int tag, int subTag, int subTag2) {
        this.tag = tag;
        this.subTag = subTag;
        this.subTag2 = subTag2;
    }
}
