/*
 * Read-only id and avatar URL of one queued user; no method here sets them.
 */
package com.ralrorex.dingding.model.bean.room;

/**
 * One user waiting in a room's seat queue.
 */
public class McQueue {
    private String thumbIconUrl;
    private String userId;

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public String getUserId() {
        return userId;
    }
}
