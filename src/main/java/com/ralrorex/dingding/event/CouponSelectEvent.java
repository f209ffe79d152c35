/*
 * Pairs a coupon id with its discount; the constructor takes the discount first, then the id.
 */
package com.ralrorex.dingding.event;

/**
 * 优惠券选择
 */
public class CouponSelectEvent {

    public int discount;

    public int couponId;

    public CouponSelectEvent(int discount, int couponId) {
        this.discount = discount;
        this.couponId = couponId;
    }
}
