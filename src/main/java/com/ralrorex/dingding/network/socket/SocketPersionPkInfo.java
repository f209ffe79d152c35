/*
 * Holds a room id and an int status for a personal PK update.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

public class SocketPersionPkInfo implements Serializable {
    public int status;
    public long roomId;

    /**
     * Arguments are taken as roomId then status, the reverse of the field order.
     */
    public SocketPersionPkInfo(long roomId, int status) {
        this.status = status;
        this.roomId = roomId;
    }
}
