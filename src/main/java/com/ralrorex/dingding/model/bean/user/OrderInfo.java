package com.ralrorex.dingding.model.bean.user;

public class OrderInfo {

    /**
     * name and coverUrl are typed int here.
     */
    public int id;
    public int name;// 房间名称,
    public int coverUrl; // 房间封面,
    public String prices;// 开启房间钱数

}
