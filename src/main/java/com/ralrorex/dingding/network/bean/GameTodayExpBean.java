/*
 * Holds a single private int, tgExp, with a plain getter and setter.
 */
package com.ralrorex.dingding.network.bean;

public class GameTodayExpBean {

    private int tgExp;

    public int getTgExp() {
        return tgExp;
    }

    public void setTgExp(int tgExp) {
        this.tgExp = tgExp;
    }
}
