/*
 * Request body for adding the users in userIds to groupId, with userId as the acting user.
 */
package com.ralrorex.dingding.model.bean.message.request;

public class HttpRequestAddGroup {
    public int groupId;
    public int userId;
    public int[] userIds;
}
