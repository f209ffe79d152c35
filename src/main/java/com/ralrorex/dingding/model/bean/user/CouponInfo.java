package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class CouponInfo implements Serializable{
    /**
     * fullReduction 0 means no minimum spend.
     */
    public int couponId; //优惠券id
    public int categoryType; //类目类型
    public String categoryName; //优惠券名字
    public int discount; //优惠金额
    public int fullReduction; //满减金额,0 无门槛
    public String expiresDate; //失效时间
    public int userId; //优惠券与用户的关联ID
    public int couponStatus; //优惠券状态-1未使用1已使用2已过期
}
