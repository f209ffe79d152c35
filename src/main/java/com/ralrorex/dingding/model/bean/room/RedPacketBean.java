package com.ralrorex.dingding.model.bean.room;

public class RedPacketBean {

    public String productName;
    public String rewardCode;
    /**
     * rewardCode is a String, separate from the int number.
     */
    public int number;
    public int life; // 生命 小于等于0 可以开， 大于0 不能开
    public String picUrl;
}
