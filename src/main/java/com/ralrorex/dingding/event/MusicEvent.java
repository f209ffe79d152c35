/*
 * Carries a refresh flag and a position, both set by its only constructor.
 */
package com.ralrorex.dingding.event;

public class MusicEvent {

    public boolean refresh;

    public int position;

    public MusicEvent(boolean refresh, int position) {
        this.refresh = refresh;
        this.position = position;
    }
}
