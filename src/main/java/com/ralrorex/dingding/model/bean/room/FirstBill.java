/*
 * Groups an image URL, a status array and Params pairs of price and product ids.
 */
package com.ralrorex.dingding.model.bean.room;

import java.util.List;

public class FirstBill {
    public String imgUrl;
    public int[] status;

    public class Params {
        public int priceId;
        public int productId;
    }

    public List<Params> params;
}
