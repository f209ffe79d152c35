/*
 * Guard option with a name, an int id, an int url, and price and left as strings, all set through
 * one constructor.
 */
package com.ralrorex.dingding.model.bean.room;

public class GuardType {
    public String name;
    public int id;
    public int url;
    public String price;
    public String left;

    public GuardType(String name, int id, int url, String price, String left) {
        this.name = name;
        this.url = url;
        this.id = id;
        this.price = price;
        this.left = left;
    }
}
