/*
 * Setter-only request body with an int micMode code, the room id and the user id; micMode stays 0
 * if it is not set.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of room settings.
 */
public class RoomSetWriteBean {
    private int micMode;
    private String roomId;
    private String userId;

    public void setMicMode(int micMode) {
        this.micMode = micMode;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
