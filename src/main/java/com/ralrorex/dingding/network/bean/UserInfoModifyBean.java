/*
 * Read-only result of a profile change that carries the new nickname, sex and thumbnail url, the
 * same three fields that UserBaseInfoBean lets callers set.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Profile after a change: name, sex, avatar.
 */
public class UserInfoModifyBean {
    private String nickName;
    private int sex;
    private String thumbIconUrl;

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }
}
