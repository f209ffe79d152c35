/*
 * Snapshot of a room and the user's place in it: ids, name, status and lock flags, role, seat,
 * current game and seat state.
 */
package com.ralrorex.dingding.model.bean.room;

public class RoomBase {
    /**
     * 房间id
     */
    public int roomId;
    /**
     * 房间名称
     */
    public String name;
    public int status;
    public int isLock;
    /**
     * 用户的角色
     */
    public int role;
    /**
     * 座位号
     */
    public int seatId;
    /**
     * 正在进行的游戏id
     */
    public long gameId;
    /**
     * 智能用户id
     */
    public int userId;
    /**
     * 是否已经抱上麦序
     */
    public int isOnSeat;
}
