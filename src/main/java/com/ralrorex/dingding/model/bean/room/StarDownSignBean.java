/*
 * One stage entry: title, time range and stage text, star value and draw status.
 */
package com.ralrorex.dingding.model.bean.room;

public class StarDownSignBean {
    public String title;
    public String timeRange;
    public String stageVal;
    public int starVal;
    public int drawStatus;
}
