/*
 * One PK participant: id, nickname, icon URL, sex and poll count.
 */
package com.ralrorex.dingding.model.bean.room;

public class PkUser {
    public String nickName;
    public String thumbIconUrl;
    public int poll;
    public int userId;
    public int sex;
}
