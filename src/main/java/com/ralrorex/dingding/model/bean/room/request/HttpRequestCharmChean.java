/*
 * Request payload pairing a room id with an array of user ids, both set by the constructor.
 */
package com.ralrorex.dingding.model.bean.room.request;

public class HttpRequestCharmChean {
    public String roomId;
    public String[] userIds;

    public HttpRequestCharmChean(String roomId, String[] userIds) {
        this.roomId = roomId;
        this.userIds = userIds;
    }
}
