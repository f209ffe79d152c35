/*
 * Serializable holder for one purchasable combo entry: product id, name, code, price and type,
 * plus payment type, give count and VIP value.
 */
package com.ralrorex.dingding.model.bean.member;

import java.io.Serializable;

public class Combo implements Serializable{
    public int productId;
    public String productName;
    public String productPrice;
    public String productCode;
    public int productType;
    public int payType;
    public int giveNum;
    public int vip;
}
