/*
 * Holds a room manager change: an int type, the room, the target user's id and nickname, and the
 * role.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

public class SocketRoomManagerSet implements Serializable {
    public int type;
    public long roomId;
    public String targetNickName;
    public long targetUserId;
    public int role;
}
