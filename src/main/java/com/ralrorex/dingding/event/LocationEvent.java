/*
 * Carries the located position as one string, set by the constructor.
 */
package com.ralrorex.dingding.event;

/**
 * 定位成功事件
 */
public class LocationEvent {

    public String location;

    public LocationEvent(String location) {
        this.location = location;
    }
}
