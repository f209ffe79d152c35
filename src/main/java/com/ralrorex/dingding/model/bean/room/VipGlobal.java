/*
 * VIP notice data: user id, vip value, nickname, name and icon URL.
 */
package com.ralrorex.dingding.model.bean.room;

public class VipGlobal {

    public int userId;
    public int vip;
    public String nickName;
    public String name;
    public String thumbIconURL;
}
