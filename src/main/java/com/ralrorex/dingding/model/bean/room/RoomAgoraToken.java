/*
 * Holds the Agora app id, channel, token and timestamp; userId alone is private.
 */
package com.ralrorex.dingding.model.bean.room;

public class RoomAgoraToken {

    public String appID;
    public String channelId;
    public String token;
    public long timestamp;
    private String userId;
}
