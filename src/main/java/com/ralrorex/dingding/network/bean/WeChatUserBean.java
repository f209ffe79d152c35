/*
 * Read-only holder of a bound account's openid and unionid, with no token.
 */
package com.ralrorex.dingding.network.bean;

/**
 * A bound WeChat account.
 */
public class WeChatUserBean {
    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
