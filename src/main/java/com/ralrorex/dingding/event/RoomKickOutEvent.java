/*
 * Carries one tip string, which its only constructor sets.
 */
package com.ralrorex.dingding.event;

/**
 * 踢出房间
 */
public class RoomKickOutEvent {

    public String tip;

    public RoomKickOutEvent(String tip) {
        this.tip = tip;
    }
}
