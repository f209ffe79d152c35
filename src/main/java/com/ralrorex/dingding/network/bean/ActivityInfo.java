/*
 * Holds an activity entry's cover and link URLs, creation time, intro and title.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Describtion 活动
 */

public class ActivityInfo {
    public String coverURL;
    public String linkUrl;
    public String createTime;
    public String intro;
    public String title;
}
