/*
 * Coupon applied to an order: its id, its name, the amount deducted and the minimum spend.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class CouponOrderDiscount implements Serializable{
    public int couponId; //        优惠券ID
    public int discount; //        优惠券扣除金额
    public int fullReduction; //   满减金额限制
    public String couponName; //     优惠券名称
}
