/*
 * Carries the result of a lucky face between two mic seats. It has the same fields as
 * SocketInteractionBean, declared in a different order.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

/**
 * 幸运表情结果
 */
public class SocketLuckResultBean implements Serializable {
    public int senderMicIndex;
    public int receiverMicIndex;
    public String faceName;
    public String endAnimToLeft;
    public String endAnimToRight;
    public String moveAnimToLeft;
    public String moveAnimToRight;
    public String staticToLeft;
    public String staticToRight;

    public int fromUserId;
    public int toUserId;
    public int roomId;

    /**
     * Only senderMicIndex has a getter and setter; the other fields are public and used directly.
     */
    public int getSenderMicIndex() {
        return senderMicIndex;
    }

    public void setSenderMicIndex(int senderMicIndex) {
        this.senderMicIndex = senderMicIndex;
    }
}
