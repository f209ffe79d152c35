/*
 * Carries an interaction animation between two mic seats in a room: the face name, sender and
 * receiver seat indexes, animation names for the end, move and static phases toward either side,
 * and the sending and receiving user ids.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

/**
 * 交互消息动画
 */
public class SocketInteractionBean implements Serializable {
    public String faceName;
    public int roomId;
    public int senderMicIndex;
    public int receiverMicIndex;
    public String endAnimToLeft;
    public String endAnimToRight;
    public String moveAnimToLeft;
    public String moveAnimToRight;
    public String staticToLeft;
    public String staticToRight;

    public int fromUserId;
    public int toUserId;

    /**
     * senderMicIndex is the only field with accessors; every other field is read and written
     * directly as a public field.
     */
    public int getSenderMicIndex() {
        return senderMicIndex;
    }

    public void setSenderMicIndex(int senderMicIndex) {
        this.senderMicIndex = senderMicIndex;
    }
}
