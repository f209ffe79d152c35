/*
 * Public request fields: user id, name, ID card and numeric card type.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Describtion 实名认证
 */

public class AuthRequest {
    public String userId;
    public String name;
    public String idCard;
    public int cardType;
}
