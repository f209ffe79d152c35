/*
 * Plain data holder for award level values, read by HttpResponseAwardLevel from JSON.
 */
package com.ralrorex.dingding.model.bean.award;

public class AwardLevel {
    public String taskCode;
    public int level;
    public int integral;
    public int step;
    public int line;
    public int ticket;
    public int userId;
}
