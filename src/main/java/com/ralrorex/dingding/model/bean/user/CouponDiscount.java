/*
 * Coupon name and count, with the coupon detail applied to an order.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class CouponDiscount implements Serializable{
    public String couponName; //	优惠券名称
    public int couponNum; //          优惠券数量
    public CouponOrderDiscount playOrderCoupon; //  优惠券信息
}
