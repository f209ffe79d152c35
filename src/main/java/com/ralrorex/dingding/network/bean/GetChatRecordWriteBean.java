/*
 * Carries one chat-record page query through setters only: the asking user (userId), the other
 * party (targetId), a filter type, a sort code, and the page number and size.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of a page of chat records.
 */
public class GetChatRecordWriteBean {
    /**
     * An unset int stays 0, so a caller that skips setPageSize leaves a page size of 0 in the
     * body.
     */
    private int filterType;
    private int pageNum;
    private int pageSize;
    private int sort;
    private int targetId;
    private int userId;

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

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
