/*
 * Request body with setters only; String fields left unset stay null.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to bind a phone, WeChat or QQ account.
 */
public class AccountBindWriteBean {
    private String code;
    private String openId;
    private String phone;
    /**
     * Stays 0 when setType is never called, so the server then receives that default.
     */
    private int type;
    private String unionId;
    private String userId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
