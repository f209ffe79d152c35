/*
 * Order summary: number, player id, time, amount, count, skill type and user id.
 */
package com.ralrorex.dingding.model.bean.user;

public class ServerOrder {

    public String orderNo;
    public int playUserId;
    public String orderTime;
    public int orderAmount;
    public int orderNum;
    public String skillType;
    public int userId;
}
