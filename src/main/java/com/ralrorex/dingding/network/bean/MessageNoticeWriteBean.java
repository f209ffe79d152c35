/*
 * Sets a notice page query through setters only; the paging values and user id are ints that
 * default to 0.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of a page of notices.
 */
public class MessageNoticeWriteBean {
    /**
     * Boxed, so it stays null instead of 0 when no type is chosen.
     */
    private Integer noticeType;
    private int pageNum;
    private int pageSize;
    private int userId;

    public void setNoticeType(Integer noticeType) {
        this.noticeType = noticeType;
    }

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
