/*
 * Request body for removing userIds from groupId, with userId as the acting user.
 */
package com.ralrorex.dingding.model.bean.message.request;

public class HttpRequestDeteleUser {
    public int groupId;
    public int[] userIds;
    public int userId;
}
