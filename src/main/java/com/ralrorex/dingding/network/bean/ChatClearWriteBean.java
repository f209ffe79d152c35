/*
 * Setter-only body for clearing a chat. userId and targetId are ints here, and sort stays 0 when
 * unset.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to clear a chat's records.
 */
public class ChatClearWriteBean {
    private int sort;
    private int targetId;
    private int userId;

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
