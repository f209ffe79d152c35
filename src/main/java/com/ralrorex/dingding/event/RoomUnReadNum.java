/*
 * Carries an unread count as an int, set by its constructor.
 */
package com.ralrorex.dingding.event;

public class RoomUnReadNum {

    public int unRead;

    public RoomUnReadNum(int unRead) {
        this.unRead = unRead;
    }
}
