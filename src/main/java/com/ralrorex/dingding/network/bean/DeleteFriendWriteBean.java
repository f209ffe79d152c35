/*
 * Holds the ids for a delete-friend request, filled by setters; userId is boxed, so it stays null
 * unless set, unlike friendId's 0.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to delete a friend.
 */
public class DeleteFriendWriteBean {
    private int friendId;
    private Integer userId;

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
