/*
 * Holds a room's PK state: status, team A and team B values, remaining time and winning team, all
 * set once through the constructor.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

public class SocketPkInfo implements Serializable {
    public int pkStatus;
    public long roomId;
    public long teamA;
    public long teamB;
    public long remainingTime;
    public int teamWinner;

    /**
     * Six positional arguments. teamA, teamB and remainingTime are all longs, so swapping them
     * compiles without error.
     */
    public SocketPkInfo(int pkStatus, long roomId, long teamA, long teamB, long remainingTime, int teamWinner) {
        this.pkStatus = pkStatus;
        this.roomId = roomId;
        this.teamA = teamA;
        this.teamB = teamB;
        this.remainingTime = remainingTime;
        this.teamWinner = teamWinner;
    }
}
