/*
 * Setter-only body naming userId and toUserId for a visit record; both stay null until set.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body that records a visit to a user's page.
 */
public class AddVisitorRecordWriteBean {
    private String toUserId;
    private String userId;

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
