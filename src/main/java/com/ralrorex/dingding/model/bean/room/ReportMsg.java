/*
 * Carries a user id and an optional status.
 */
package com.ralrorex.dingding.model.bean.room;

public class ReportMsg {
    public int userId;
    /**
     * Boxed, so the one-argument constructor leaves it null instead of zero.
     */
    public Integer status;

    public ReportMsg(int userId, int status) {
        this.userId = userId;
        this.status = status;
    }

    public ReportMsg(int userId) {
        this.userId = userId;
    }
}
