/*
 * Setter-only request body holding the post id, comment id, target user id, author id and text,
 * all Strings; any field that is not set stays null.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to comment on a post or reply to a comment.
 */
public class ReplyCommendWriteBean {
    private String commentId;
    private String content;
    private String postId;
    private String toUserId;
    private String userId;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
