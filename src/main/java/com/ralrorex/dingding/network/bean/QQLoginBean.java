/*
 * Read-only token and user id, filled only by deserialization because the class has no setters.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Login answer of QQ sign-in: token and user id.
 */
public class QQLoginBean {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
