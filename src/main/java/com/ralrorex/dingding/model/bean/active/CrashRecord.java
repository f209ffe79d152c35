/*
 * Plain record of one entry: a description, an int amount and a time string.
 */
package com.ralrorex.dingding.model.bean.active;

public class CrashRecord {

    public String description;
    public int getMoney;
    public String getTime;
}
