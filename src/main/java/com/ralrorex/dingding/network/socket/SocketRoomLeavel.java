/*
 * Holds a leave event: room and user ids and the online count after it, set once through the
 * constructor.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

public class SocketRoomLeavel implements Serializable {
    public long roomId;
    public long userId;
    public int onlineNum;

    public SocketRoomLeavel(long roomId, long userId, int onlineNum) {
        this.roomId = roomId;
        this.userId = userId;
        this.onlineNum = onlineNum;
    }
}
