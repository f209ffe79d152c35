/*
 * Holds the game seat layout of a room: room, master and captain ids, a player count, and the mic
 * status list.
 */
package com.ralrorex.dingding.network.socket;

import com.ralrorex.dingding.model.bean.room.MicStatus;

import java.io.Serializable;
import java.util.List;

public class SocketRoomGameSeat implements Serializable {
    public long roomId;
    public long masterId;
    public int player;
    public long captain;
    /**
     * Public and null until assigned.
     */
    public List<MicStatus> mMicStatusList;
}
