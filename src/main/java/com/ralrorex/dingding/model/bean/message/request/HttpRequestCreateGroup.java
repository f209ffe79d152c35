/*
 * Request body for creating a group from sponsorId and the userIds array.
 */
package com.ralrorex.dingding.model.bean.message.request;

/**
 * sponsorId 当前操作的id
 */
public class HttpRequestCreateGroup {
    public int sponsorId;
    public int[] userIds;
}
