/*
 * Profile of one guard user: id, nickname, icon URL, and int fields for sex, levels, vip and
 * validity.
 */
package com.ralrorex.dingding.model.bean.room;

public class GuardUserBean {
    public int sex;
    public int guardLevel;
    public int level;
    public int vip;
    public int validAction;
    public int userId;
    public String nickName;
    public String thumbIconUrl;
}
