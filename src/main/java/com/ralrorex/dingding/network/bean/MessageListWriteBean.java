/*
 * Sets the page number, page size and user id of a message list query; each stays 0 until its
 * setter runs.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of a page of the message list.
 */
public class MessageListWriteBean {
    private int pageNum;
    private int pageSize;
    private int userId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
