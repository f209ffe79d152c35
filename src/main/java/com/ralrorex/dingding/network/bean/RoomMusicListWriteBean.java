/*
 * Setter-only query for one page of a room's songs: page number and size, an int room id and the
 * user id; unset ints stay 0.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of a room's song list.
 */
public class RoomMusicListWriteBean {
    private int pageNum;
    private int pageSize;
    private int roomId;
    private String userId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
