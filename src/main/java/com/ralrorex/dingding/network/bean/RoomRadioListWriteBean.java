/*
 * Request body carrying page number, page size, user id, room id and sort value, all set once
 * through the constructor and exposed by no getter or setter here.
 */
package com.ralrorex.dingding.network.bean;

public class RoomRadioListWriteBean {
    /**
     * pageNum : 1
     * pageSize : 10
     * userId : 1234
     * roomId : 1234
     * sort : 1
     */

    private int pageNum;
    private int pageSize;
    /**
     * userId is a String here while roomId is an int.
     */
    private String userId;
    private int roomId;
    private int sort;

    public RoomRadioListWriteBean(int pageNum, int pageSize, String userId, int roomId, int sort) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.userId = userId;
        this.roomId = roomId;
        this.sort = sort;
    }
}
