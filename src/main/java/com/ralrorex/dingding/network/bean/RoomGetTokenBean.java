/*
 * Neither the outer class nor its nested DataBean has any fields.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Voice engine token of a room.
 */
public class RoomGetTokenBean {

    public static class DataBean {

    }
}
