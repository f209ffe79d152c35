/*
 * Request body for an Alipay order with the same five string fields as WeChatPayWriteBean. Here
 * ipAddress and redirectURL are write-only, while the order number, product name and amount can be
 * read back. totalAmount is text, so its format is left to the caller.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of an Alipay payment.
 */
public class ZhiFuBaoPayWriteBean {
    private String ipAddress;
    private String orderNo;
    private String productName;
    private String redirectURL;
    private String totalAmount;

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
