/*
 * Returns the int flags flagBlack, flagTop and notDisturb, plus a remark string, through getters
 * only; no setters exist.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Chat settings with one user.
 */
public class GetChatSetBean {
    private int flagBlack;
    private int flagTop;
    private int notDisturb;
    private String remark;

    public int getFlagBlack() {
        return flagBlack;
    }

    public int getFlagTop() {
        return flagTop;
    }

    public int getNotDisturb() {
        return notDisturb;
    }

    public String getRemark() {
        return remark;
    }
}
