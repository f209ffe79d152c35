/*
 * A read-only int flag of a room user; nothing in the class sets it.
 */
package com.ralrorex.dingding.model.bean.room;

/**
 * Whether a room user is banned from speaking.
 */
public class IsBanned {
    private int isBanned;

    public int getIsBanned() {
        return isBanned;
    }
}
