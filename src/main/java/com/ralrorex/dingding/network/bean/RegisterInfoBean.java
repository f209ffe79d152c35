/*
 * Read-only token and user id, filled only by deserialization because the class has no setters.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Answer of registration: token and user id.
 */
public class RegisterInfoBean {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
