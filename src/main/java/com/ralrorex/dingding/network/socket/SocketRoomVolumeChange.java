/*
 * Public-field message naming a room, a user and a type code, with only the default constructor.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

public class SocketRoomVolumeChange implements Serializable {
    public long roomId;
    public int userId;
    public int type; //30000 摇头 30001停止摇头
}
