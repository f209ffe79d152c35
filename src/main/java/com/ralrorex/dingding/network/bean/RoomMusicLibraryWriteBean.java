/*
 * Setter-only query for one library page: page number and size, an int room id, the user and a
 * song name. Unset values stay 0 or null, and roomId is an int here while
 * RoomAddOrDeleteMusicWriteBean uses a String.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of a page of the music library.
 */
public class RoomMusicLibraryWriteBean {
    private String musicName;
    private int pageNum;
    private int pageSize;
    private int roomId;
    private String userId;

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
