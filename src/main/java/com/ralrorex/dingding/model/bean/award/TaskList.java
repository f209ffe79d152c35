/*
 * Data holder for one task entry of AwardTask; despite its name it is a single item, not a list.
 */
package com.ralrorex.dingding.model.bean.award;

public class TaskList {
    public String name;
    public int integral;
    public String iconUrl;
    public int dayCount;
    public int weekCount;
    public int weekProgress;
    public int weekIntegral;
    public int isGot;
    public String taskCode;
    public String templateCode;
    public String toFinishPath;
    public String backgroundUrl;
}
