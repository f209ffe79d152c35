/*
 * Filled by JsonUtil from the userinfo JSON. WXEntryActivity posts it only when openid is set.
 */
package com.ralrorex.dingding.wxapi.bean;

/**
 * WeChat user profile (sns/userinfo); sex 1 male, 2 female, 0 unknown.
 */
public class WXUserInfo {
    public String openid;
    public String unionid;
    public String nickname;
    public int sex;
    public String headimgurl;
}
