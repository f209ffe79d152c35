/*
 * Reply to a mic seat request or invitation: the action code, the invited user's id and the seat,
 * set together by the constructor into public fields.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

public class SocketRoomUpMicAgree implements Serializable {

    public int action; //行为 10003同意 10004拒绝
    public long targetUserId; //被邀请用户ID
    public int seatId; //座位号

    public SocketRoomUpMicAgree(int action, long targetUserId, int seatId) {
        this.action = action;
        this.targetUserId = targetUserId;
        this.seatId = seatId;
    }
}
