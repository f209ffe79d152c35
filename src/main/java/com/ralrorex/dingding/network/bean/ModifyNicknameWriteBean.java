/*
 * Takes the friend's id, the new remark and the user id, all as Strings that stay null until set;
 * nothing reads them back here.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to set a remark name for a friend.
 */
public class ModifyNicknameWriteBean {
    private String friendId;
    private String remark;
    private String userId;

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
