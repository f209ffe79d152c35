/*
 * Read-only holder of access_token, openid and unionid; unlike the other beans here, these names
 * keep their underscores and lower case in the getters too.
 */
package com.ralrorex.dingding.network.bean;

/**
 * WeChat user token answer.
 */
public class WeChatInfoBean {
    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
