/*
 * Request body for a follow action; only friendId has a getter, so callers can read back the
 * target of a built request.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to follow a user (type tells the action).
 */
public class AddFriendWriteBean {
    private String friendId;
    /**
     * Defaults to 0 when setType is not called; the code gives the value no meaning of its own.
     */
    private int type;
    private String userId;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
