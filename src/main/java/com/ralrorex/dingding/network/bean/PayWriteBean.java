/*
 * Sets an order's amount, pay type, price id, product id and user id through setters; nothing is
 * read back.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to order a product.
 */
public class PayWriteBean {
    /**
     * A String, so its format is whatever the caller passes; no number checks happen here.
     */
    private String amount;
    private int payType;
    private int priceId;
    private int productId;
    private String userId;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
