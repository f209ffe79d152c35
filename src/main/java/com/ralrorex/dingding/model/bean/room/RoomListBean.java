/*
 * A flat, read-only row of room fields with one lazy step: getDataRoomId turns the data and
 * signature of a whole answer into a second RoomListBean and keeps it.
 */
package com.ralrorex.dingding.model.bean.room;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

/**
 * One room of a room list (home, search, mine). Parsed from a whole answer ({code, msg, data,
 * signature}, as HomeFMPartyPresenter.getRoomId does), getDataRoomId gives the room picked for a
 * category from its encrypted data.
 */
public class RoomListBean {
    private String age;
    private String coverUrl;
    /**
     * Cache for getDataRoomId; it stays null until parsing succeeds.
     */
    private RoomListBean dataRoomId;
    private String data;
    private long signature;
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
        // Parses only when signature is non-zero and data is non-empty; otherwise it returns null
        // every time. data that starts with "{" is read as JSON as it is. Anything else is first
        // passed with signature to AESEncoder.decrypt. A null parse result leaves the cache empty,
        // so the next call tries again.
        if (dataRoomId == null && signature != 0 && !TextUtils.isEmpty(data)) {
            dataRoomId = JsonUtil.getBean(data.startsWith("{") ? data : AESEncoder.decrypt(signature, data), RoomListBean.class);
        }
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
