/*
 * Mic seat data: user, target and room ids, seat, join, lock and type fields, with constants 1 and
 * 0 for joining and leaving.
 */
package com.ralrorex.dingding.model.bean.room;

public class SerMicIndexInfo {
    public static final int JOINSEAT = 1;
    public static final int LEAVESEAT = 0;
    public int userId;
    public int isJoin;
    public int mic;
    public int roomId;
    public int isLock;
    public int targetUserId;
    public Integer seatId;
    public int type;

}
