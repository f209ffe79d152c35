/*
 * Identifies a gift by its id, name and image URL.
 */
package com.ralrorex.dingding.model.bean.room;

public class GiftRankType {
    public String giftName;
    public String giftUrl;
    public int giftId;
}
