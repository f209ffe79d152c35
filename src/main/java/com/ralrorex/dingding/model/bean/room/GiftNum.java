/*
 * Holds a gift count option: an id, its description text and the number.
 */
package com.ralrorex.dingding.model.bean.room;

public class GiftNum {
    public int id;
    public String describe;

    public int num;
}
