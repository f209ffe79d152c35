/*
 * Room action with id, name, price type and price, icon URL, and left and right variants of the
 * static, moving and ending animation strings.
 */
package com.ralrorex.dingding.model.bean.room;

public class RoomAction {

    public int emId;
    public String emName;
    public int priceType;
    public int emPrice;
    public String emUrl;
    public String staticToRight;
    public String staticToLeft;
    public String moveAnimToRight;
    public String moveAnimToLeft;
    public String endAnimToRight;
    public String endAnimToLeft;
}
