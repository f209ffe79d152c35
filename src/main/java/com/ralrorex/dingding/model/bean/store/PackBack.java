/*
 * One backpack entry of a user as the server sends it, with the product, its quantity and status,
 * its images, and its creation and use times.
 */
package com.ralrorex.dingding.model.bean.store;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 背包
 */

public class PackBack extends BaseHttpResponse {
    public int id;
    public int sort;
    public String productName;  //商品名称
    public String termDescribe; //使用期限
    public String attribute4;   //商品封面
    public int productNum;      //商品数量
    public int timeLimit;       //使用天数，-1表示时长待定
    public String descript;
    public int userId;
    public String picUrl;       //商品背景
    public int productStatus;   //商品状态
    public int productId;       //商品id
    public String useTime;
    public String createTime;

}
