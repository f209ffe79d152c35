/*
 * Carries the int id of the room being entered, set at construction.
 */
package com.ralrorex.dingding.event;

/**
 * 进入房间消息
 */
public class EnterRoomEvent {

    //入场房间ID
    public int roomId;

    public EnterRoomEvent(int roomId) {
        this.roomId = roomId;
    }
}
