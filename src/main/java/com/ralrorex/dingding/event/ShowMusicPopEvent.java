/*
 * Carries isShow as an int rather than a boolean, set at construction.
 */
package com.ralrorex.dingding.event;

public class ShowMusicPopEvent {

    public int isShow;

    public ShowMusicPopEvent(int isShow) {
        this.isShow = isShow;
    }
}
