/*
 * Read-only pair of a token and a String user id, shaped like VerifyCodeLoginBean but without
 * isSetPwd or any setters.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Login answer of WeChat sign-in: token and user id.
 */
public class WeChatLoginBean {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
