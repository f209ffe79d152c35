/*
 * Holds the token, the String user id and an int isSetPwd flag from a login answer. Token and
 * userId also have setters, and because the class is Serializable, the whole object can be carried
 * in an Intent.
 */
package com.ralrorex.dingding.network.bean;

import java.io.Serializable;

/**
 * Login answer of phone login; passed on to the password screens.
 */
public class VerifyCodeLoginBean implements Serializable {
    private int isSetPwd;
    private String token;
    private String userId;

    public int getIsSetPwd() {
        return isSetPwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
