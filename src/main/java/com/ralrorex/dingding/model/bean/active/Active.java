/*
 * Plain data holder for one activity: id, title, code, icon URL, time strings and a path.
 */
package com.ralrorex.dingding.model.bean.active;

public class Active {

    public int id;
    public String title;
    public String code;
    public String iconUrl;
    public String activityTime;
    public String startTime;
    public String endTime;
    public String toFinishPath;
}
