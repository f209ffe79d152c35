/*
 * Carries an int result code together with the target user id and phone room id, all set by its
 * only constructor.
 */
package com.ralrorex.dingding.event;

/**
 * 通话状态
 */
public class CallState {

    public int result;
    public long toUserId;
    public long phoneRoomId;

    public CallState(int result, long toUserId, long phoneRoomId) {
        this.result = result;
        this.toUserId = toUserId;
        this.phoneRoomId = phoneRoomId;
    }
}
