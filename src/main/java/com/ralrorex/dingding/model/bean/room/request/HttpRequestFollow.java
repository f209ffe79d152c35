/*
 * Request payload with one user id and an int array of follows, set by the constructor.
 */
package com.ralrorex.dingding.model.bean.room.request;

public class HttpRequestFollow {
    public int userId;
    public int[] follows;

    public HttpRequestFollow(int userId, int[] follows) {
        this.userId = userId;
        this.follows = follows;
    }
}
