package com.ralrorex.dingding.model.bean.user;

/**
 * 更换背景
 */

public class WearBg {
    /**
     * isWear marks the background in use.
     */
    public String name;// 名字
    public String description;// 描述
    public String code;// 标识码
    public String iconUrl;// icon地址
    public String type;//类型
    public String url; //展示地址
    public String category; //类目
    public int isWear; // 是否佩戴
}
