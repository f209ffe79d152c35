/*
 * Public-field result holding a user id, a phone and four int status flags, with no accessors.
 */
package com.ralrorex.dingding.network.bean;

public class AuthResultBean {
    public int userId;
    public String phone;
    /**是否绑定手机号*/
    public int isBindPhone;
    /**是否绑定微信*/
    public int isBindWeChat;
    /**是否绑定QQ*/
    public int isBindQQ;
    /**是否实名认证*/
    public int isAuthentication;
}
