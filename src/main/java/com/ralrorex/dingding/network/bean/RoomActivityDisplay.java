/*
 * Public name, image URL, jump URL, type and place for a room activity.
 */
package com.ralrorex.dingding.network.bean;

public class RoomActivityDisplay {
	public String activityName;
	public String activityUrl;
	public String jumpUrl;
	public String activityType;
	/** 展示栏位 */
	public int place;
}
