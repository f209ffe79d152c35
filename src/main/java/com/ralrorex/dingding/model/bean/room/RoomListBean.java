package com.ralrorex.dingding.model.bean.room;

/**
 * One room of a room list (home, search, mine); dataRoomId carries the room picked for a category.
 */
public class RoomListBean {
    private String age;
    private String coverUrl;
    private RoomListBean dataRoomId;
    private String heartWord;
    private int heat;
    private int isBroadcast;
    private int isLock;
    private int isNewHall;
    private String labelUrl;
    private String name;
    private String nickName;
    private int roomId;
    private int roomNum;
    private String roomTypeUrl;
    private String roomUrl;
    private int sex;
    private String thumbIconUrl;
    private int vip;

    public String getAge() {
        return age;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public RoomListBean getDataRoomId() {
        return dataRoomId;
    }

    public String getHeartWord() {
        return heartWord;
    }

    public int getHeat() {
        return heat;
    }

    public int getIsBroadcast() {
        return isBroadcast;
    }

    public int getIsLock() {
        return isLock;
    }

    public int getIsNewHall() {
        return isNewHall;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public String getRoomTypeUrl() {
        return roomTypeUrl;
    }

    public String getRoomUrl() {
        return roomUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public int getVip() {
        return vip;
    }
}
