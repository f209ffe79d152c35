/*
 * Pairs a TopList headline with the price paid for this purchase.
 */
package com.ralrorex.dingding.model.bean.message;

import com.ralrorex.dingding.model.bean.dynamic.TopList;

public class HeadLine {
    /**
     * 本次购买金额
     */
    public int buyPrice;
    public TopList headline;
}
