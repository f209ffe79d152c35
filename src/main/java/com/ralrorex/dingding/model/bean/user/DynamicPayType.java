/*
 * One payment option: its type code, extra data and display order.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class DynamicPayType implements Serializable {
    public int payType;
    public String payExtra;
    public int sort;
}
