/*
 * Carries a room id, a state string and an untyped payload object; receivers must cast mObject
 * themselves.
 */
package com.ralrorex.dingding.event;

public class EnterRoomFailEvent {

    //房间ID
    public int roomId;
    //进房状态
    public String state;
    public Object mObject;

    public EnterRoomFailEvent(int roomId, String state, Object object) {
        this.roomId = roomId;
        this.mObject = object;
        this.state = state;
    }

}
