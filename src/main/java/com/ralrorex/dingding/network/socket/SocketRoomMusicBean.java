/*
 * Serializable holder for one room's music state: the room, the playback status, the track name
 * and a user's icon URL. Each value sits in a private field behind a plain getter and setter.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

public class SocketRoomMusicBean implements Serializable {
    private String roomId;
    /**
     * Nothing limits this long to the two listed values; any other value is stored as given.
     */
    private long status;//0为暂停，1为播放
    private String musicName;
    private String userIconURL;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getUserIconURL() {
        return userIconURL;
    }

    public void setUserIconURL(String userIconURL) {
        this.userIconURL = userIconURL;
    }
}
