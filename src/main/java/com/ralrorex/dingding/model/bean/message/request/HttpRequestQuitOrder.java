/*
 * Request body carrying userId, orderNo, a text description and an array of image strings.
 */
package com.ralrorex.dingding.model.bean.message.request;

public class HttpRequestQuitOrder {
    public int userId;
    public String orderNo;
    public String imgDec;
    public String[] imgList;
}
