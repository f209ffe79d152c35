package com.ralrorex.dingding.model.bean.user;

public class OrderInfo {

    /**
     * name and coverUrl are text.
     */
    public int id;
    public String name;// 房间名称,
    public String coverUrl; // 房间封面,
    public String prices;// 开启房间钱数

}
