/*
 * Returns an order's fields as read-only strings, including totalAmount, which stays text and is
 * never parsed as a number here.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Order made for a payment: number, product, amount and mini program ids.
 */
public class MemberPayOrderBean {
    /**
     * Both mini program ids are plain strings with no checks here, and they are null if never
     * assigned.
     */
    private String alipayMiniSubAppId;
    private String ghOriId;
    private String orderNo;
    private String productName;
    private String totalAmount;

    public String getAlipayMiniSubAppId() {
        return alipayMiniSubAppId;
    }

    public String getGhOriId() {
        return ghOriId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
