/*
 * Mutable holder of a frame head's values: channel as an int, child as a short and userId as a
 * long. Because child is a short, a value outside -32768 to 32767 wraps when it is cast into it.
 * userId is a long here, unlike the String user ids in SocketRoomChatBean.
 */
package com.ralrorex.dingding.network.socket;

/**
 * Head of a socket frame: channel, child and user id.
 */
public class SocketHeadBean {
    private int channel;
    private short child;
    private long userId;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public short getChild() {
        return child;
    }

    public void setChild(short child) {
        this.child = child;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
