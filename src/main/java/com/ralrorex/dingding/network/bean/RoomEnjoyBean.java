package com.ralrorex.dingding.network.bean;

/**
 * A room emoji: name, resource and animation.
 */
public class RoomEnjoyBean {
    private String enjoy;

    public String getEnjoy() {
        return enjoy;
    }

    public void setEnjoy(String enjoy) {
        this.enjoy = enjoy;
    }
}
