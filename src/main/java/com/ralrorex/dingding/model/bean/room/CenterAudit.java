/*
 * Carries one int field, isAudit, and nothing else.
 */
package com.ralrorex.dingding.model.bean.room;

public class CenterAudit {
    /**
     * 是否被后台管理员暂停
     */
    public int isAudit;
}
