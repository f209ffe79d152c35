/*
 * Public-field holder for a tips string and int gold and diamond values.
 */
package com.ralrorex.dingding.network.bean;

public class DataHuan {
    public String tips;
    public int gold;
    public int diamond;
}
