/*
 * Mutable, Serializable holder of a room emoji result: two ints, faceType and resultIndex, plus
 * the user id and room id as strings. roomId can be set but not read back, while the other three
 * fields have both accessors.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

/**
 * A room emoji result (dice and the like) from the socket.
 */
public class SocketRoomEnjoyBean implements Serializable {
    private int faceType;
    private int resultIndex;
    private String roomId;
    private String userId;

    public int getFaceType() {
        return faceType;
    }

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    public int getResultIndex() {
        return resultIndex;
    }

    public void setResultIndex(int resultIndex) {
        this.resultIndex = resultIndex;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
