/*
 * Setter-only request body naming a room, a user, a music id and a separate int id; unset ints
 * stay 0 and unset Strings stay null.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to add a song to, or remove it from, a room's list.
 */
public class RoomAddOrDeleteMusicWriteBean {
    private int id;
    private int musicId;
    private String roomId;
    private String userId;

    public void setId(int id) {
        this.id = id;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
