/*
 * Public-field order record with user and play user ids, an order number, skill fields, int status
 * codes, a string amount, and times held as strings or an int.
 */
package com.ralrorex.dingding.network.bean;

public class ChatSingleOrderInfo {
    public int userId;
    public String orderNo;
    public String skillName;
    public String skillType;
    public String skillUrl;
    public int serviceType;
    public int serviceStatus;
    public int orderNum;
    public String orderAmount;
    public int payStatus;
    public String startTime;
    public String endTime;
    public int orderTime;
    public int appealStatus;
    public String receiveTime;
    public String ctime;
    public int playUserId;
}
