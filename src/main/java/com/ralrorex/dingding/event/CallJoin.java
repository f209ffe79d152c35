/*
 * Carries the phone room id of the call being joined, set at construction.
 */
package com.ralrorex.dingding.event;

/**
 * 同意通话
 */
public class CallJoin {

    public long phoneRoomId;

    public CallJoin(long phoneRoomId) {
        this.phoneRoomId = phoneRoomId;
    }
}
