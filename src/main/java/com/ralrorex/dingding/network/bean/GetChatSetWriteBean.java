/*
 * Names the other party by targetId, which can also be read back, and the asking user by userId.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of the chat settings with one user.
 */
public class GetChatSetWriteBean {
    private int targetId;
    /**
     * Boxed, so it stays null rather than 0 until set.
     */
    private Integer userId;

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
