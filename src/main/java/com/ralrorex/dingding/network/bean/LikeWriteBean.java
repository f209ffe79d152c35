/*
 * Builds a like or unlike request through setters; giveOrCancel is the only value that can be read
 * back. postId and userId are Strings that stay null until set, while the int ids stay 0.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to praise or unpraise a post, comment or reply.
 */
public class LikeWriteBean {
    private int commentId;
    private int giveOrCancel;
    private String postId;
    private int replyId;
    private int toUserId;
    /**
     * A plain int code; no constants for its values are defined here.
     */
    private int type;
    private String userId;

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getGiveOrCancel() {
        return giveOrCancel;
    }

    public void setGiveOrCancel(int giveOrCancel) {
        this.giveOrCancel = giveOrCancel;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
