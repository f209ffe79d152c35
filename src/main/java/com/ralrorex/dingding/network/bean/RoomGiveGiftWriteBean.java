/*
 * Request body for giving a gift, filled through setters: gift id, count, knapsackType, receivers,
 * room and sender. Only giftId and userId can be read back.
 */
package com.ralrorex.dingding.network.bean;

import java.util.List;

/**
 * Request body to give a gift in a room.
 */
public class RoomGiveGiftWriteBean {
    private String continuousFlag;
    private int giftId;
    /**
     * giftNum and continuousFlag are Strings, although giftId is an int.
     */
    private String giftNum;
    private int knapsackType;
    /**
     * The list is stored as passed, so later changes the caller makes to that list also show up
     * here.
     */
    private List<Integer> receiveUserIds;
    private String roomId;
    private String userId;

    public void setContinuousFlag(String continuousFlag) {
        this.continuousFlag = continuousFlag;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public void setKnapsackType(int knapsackType) {
        this.knapsackType = knapsackType;
    }

    public void setReceiveUserIds(List<Integer> receiveUserIds) {
        this.receiveUserIds = receiveUserIds;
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
