package com.ralrorex.dingding.model.bean.user.request;

/**
 * @className TipRequest
 * @description 离开小提示参数
 */
public class TipRequest {

    public int userId;
    /**
     * Category IDs sent with the leave tip request.
     */
    public int[] categoryList;
}
