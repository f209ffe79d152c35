/*
 * Holds a single public room id returned by a room check.
 */
package com.ralrorex.dingding.network.bean;

public class RoomCheckBean {
    public int roomId;
}
