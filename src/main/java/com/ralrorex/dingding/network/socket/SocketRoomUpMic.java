/*
 * Mic seat message carrying the sender's id, sex, nickname and avatar, a seat number and an action
 * type. The constructor sets all of them at once, and they stay public mutable fields.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

public class SocketRoomUpMic implements Serializable {

    public long sendUserId; //发送人的用户ID

    public int sendUserSex; //发送人的性别

    public String sendNickName; //发送人的昵称

    public String thumbIconURL; //发送人的头像

    public int seatId; //座位号（0为主播位，1-8普通麦位）

    public int type; // 20000麦序全开 20001麦序打开 20002上麦申请 20003邀请上麦 20004下麦

    /**
     * Copies the arguments as given, with no check that seatId or type fall in the listed ranges.
     */
    public SocketRoomUpMic(long sendUserId, int sendUserSex, String sendNickName, String thumbIconURL, int seatId, int type) {
        this.sendUserId = sendUserId;
        this.sendUserSex = sendUserSex;
        this.sendNickName = sendNickName;
        this.thumbIconURL = thumbIconURL;
        this.seatId = seatId;
        this.type = type;
    }
}
