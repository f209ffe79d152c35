package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class OrderNumInfo implements Serializable{

    /**
     * orderStatus is text while the other flags are ints.
     */
    public String orderStatus; //0 进行中订单,  1 历史纪录
    public int serviceRecord; //0 未读, 1 已读
    public int inService; //	进行中订单数量
}
