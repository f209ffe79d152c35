/*
 * Setter-only body that pairs an achievement code with a user id; unset fields stay null.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to wear an achievement badge.
 */
public class AchievementWearWriteBean {
    private String code;
    private String userId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
