/*
 * Pairs a room id with the list of its SeatBean entries.
 */
package com.ralrorex.dingding.model.bean.room;

import java.util.List;

public class PkSeatBean {
    public int roomId;
    public List<SeatBean> seatList;
}
