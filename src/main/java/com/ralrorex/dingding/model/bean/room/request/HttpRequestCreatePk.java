/*
 * Request payload for creating a PK in a room, holding the user id, minimum and maximum times, and
 * seat ids, all set through one constructor.
 */
package com.ralrorex.dingding.model.bean.room.request;

public class HttpRequestCreatePk {
    public String roomId;
    public int userId;
    public int minimumTime;
    public int maximumTime;
    /**
     * Boxed Integer array, so individual entries can be null.
     */
    public Integer[] seatIds;

    public HttpRequestCreatePk(String roomId, int userId, int minimumTime, int maximumTime, Integer[] seatIds) {
        this.roomId = roomId;
        this.userId = userId;
        this.minimumTime = minimumTime;
        this.maximumTime = maximumTime;
        this.seatIds = seatIds;
    }
}
