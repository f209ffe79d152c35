/*
 * Pairs a creation date string with a total price for one entry.
 */
package com.ralrorex.dingding.model.bean.guild;

import java.io.Serializable;

public class Water implements Serializable {
    public String date; //创建时间
    public double totalPrice; //总价格
}
