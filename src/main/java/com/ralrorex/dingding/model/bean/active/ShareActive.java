package com.ralrorex.dingding.model.bean.active;

/**
 * Share details for an activity, filled from the server response.
 */
public class ShareActive {


    /**
     * shareUrl : 分享地址
     * shareContent : 分享描述
     * jumpUrl : 跳转地址
     * shareTitle : 分享标题
     */

    public String shareUrl;
    public String shareContent;
    public String jumpUrl;
    public String shareTitle;
}
