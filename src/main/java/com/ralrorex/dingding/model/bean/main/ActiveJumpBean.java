/*
 * Holds an activity's linked image with a title and content text, all set together by the
 * constructor.
 */
package com.ralrorex.dingding.model.bean.main;

/**
 * 描述：活动跳转链接
 * <p>
 */

public class ActiveJumpBean {
    /**
     * 图片链接
     */
    public String jumpUrl;
    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String content;

    public ActiveJumpBean(String jumpUrl, String title, String content) {
        this.jumpUrl = jumpUrl;
        this.title = title;
        this.content = content;
    }
}
