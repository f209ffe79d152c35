/*
 * Carries a room id, an int type and a user id as a write-only request body; of the three, only
 * userId can be read back.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to join or leave a room's seat queue.
 */
public class StartOrCancelQueueMcWriteBean {
    private String roomId;
    private int type;
    private String userId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
