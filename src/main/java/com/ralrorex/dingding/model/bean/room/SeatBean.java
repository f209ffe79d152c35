/*
 * State of one seat: seat id, occupant user id, a seconds count and battle status.
 */
package com.ralrorex.dingding.model.bean.room;

public class SeatBean {

    public int seatId;
    public int userId;
    public long seconds;
    public int battleStatus;
}
