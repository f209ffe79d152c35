/*
 * Serializable record of a red packet sent in a room: the room, the sender's id, nickname and
 * avatar, the packet's method, text and id, and a claim time. Each value is kept in a private
 * field behind a plain getter and setter, with no checks or defaults beyond Java's own.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

public class SocketRoomRedPackageBean implements Serializable {
    private String roomId;//房间id
    private String sendUserId;//发送人的id
    private String sendNickName;//发送人的昵称
    private String sendIconURL;//发送人的头像
    private String roomName;//房间名称
    /**
     * The getter and setter are named RpMethod rather than RedPacketMethod, so tools that map bean
     * properties see rpMethod while tools that map fields see redPacketMethod.
     */
    private int redPacketMethod;//红包方式
    private String redPacketText;//预留字段，红包内容
    private String redPacketNo;//红包ID
    /**
     * Stored as a raw long with no unit, default or range applied here, so zero means either the
     * setter was never called or it was given zero.
     */
    private long receiverTime;//蓝钻领取时间

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public String getSendIconURL() {
        return sendIconURL;
    }

    public void setSendIconURL(String sendIconURL) {
        this.sendIconURL = sendIconURL;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getRpMethod() {
        return redPacketMethod;
    }

    public void setRpMethod(int rpMethod) {
        this.redPacketMethod = rpMethod;
    }

    public String getRedPacketText() {
        return redPacketText;
    }

    public void setRedPacketText(String redPacketText) {
        this.redPacketText = redPacketText;
    }

    public String getRedPacketNo() {
        return redPacketNo;
    }

    public void setRedPacketNo(String redPacketNo) {
        this.redPacketNo = redPacketNo;
    }

    public long getReceiverTime() {
        return receiverTime;
    }

    public void setReceiverTime(long receiverTime) {
        this.receiverTime = receiverTime;
    }
}
