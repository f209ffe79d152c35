/*
 * Mutable holder with an int resourceId and a String name and enjoy, set and read through plain
 * accessors; nothing is validated, so unset fields stay 0 or null.
 */
package com.ralrorex.dingding.network.bean;

/**
 * A room emoji: name, resource and animation.
 */
public class RoomEnjoyBean {
    private int resourceId;
    private String name;
    private String enjoy;

    public String getEnjoy() {
        return enjoy;
    }

    public void setEnjoy(String enjoy) {
        this.enjoy = enjoy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
