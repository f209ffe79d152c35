/*
 * Setter-only body naming the acting user, the target user and a rating. The rating stays 0 when
 * unset, and its values are not interpreted here.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to block or shield a user.
 */
public class BlockShieldWriteBean {
    private int rating;
    private String toUserId;
    private String userId;

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
