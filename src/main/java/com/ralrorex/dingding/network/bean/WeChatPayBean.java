/*
 * Read-only answer of a payment order offering three ways to continue: the app-pay parameters
 * (partnerId, prepayId, packageX, nonceStr, timeStamp, paySign), a form string, or a url.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Order for WeChat pay or a cashier page: pay parameters, form or url.
 */
public class WeChatPayBean {
    private String form;
    /**
     * jump_scheme can only be set, never read back, unlike every other field here.
     */
    private String jump_scheme;
    private String nonceStr;
    /**
     * packageX ends in X in both the field and the getter; keep that spelling when mapping it.
     */
    private String packageX;
    private String partnerId;
    private String paySign;
    private String prepayId;
    private String timeStamp;
    private String url;

    public String getForm() {
        return form;
    }

    public void setJump_scheme(String jump_scheme) {
        this.jump_scheme = jump_scheme;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getUrl() {
        return url;
    }
}
