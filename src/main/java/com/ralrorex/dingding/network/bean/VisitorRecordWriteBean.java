/*
 * Write-only paging request: pageNum and pageSize choose the page of visitors for the given user
 * id, and both stay 0 unless they are set.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of a page of visitors.
 */
public class VisitorRecordWriteBean {
    private int pageNum;
    private int pageSize;
    private String userId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
