/*
 * Describes an activity promotion: how its popup looks (text or image, with the image size), and
 * the linked image with its size and where it appears (home page or popup).
 */
package com.ralrorex.dingding.model.bean.main;

/**
 * 描述：活动
 * <p>
 */

public class ActiveBean {
    /**
     * 弹框样式（ 0 文字， 1 图片）
     */
    public int popupType;
    /**
     * 弹框图片
     */
    public String popupImg;
    /**
     * 弹框图片高度
     */
    public int popupHigh;
    /**
     * 弹框图片宽度
     */
    public int popupWidth;
    /**
     * 放活动图片链接
     */
    public String jumpUrl;
    /**
     * 图片高度
     */
    public int jumpHigh;
    /**
     * 图片宽度
     */
    public int jumpWidth;
    /**
     * 跳转位置（ 0 首页， 1 弹框 ）
     */
    public int position;

    /**
     * Takes all eight values in declaration order, with height before width for both the popup
     * image and the jump image, so passing width first would swap them.
     */
    public ActiveBean(int popupType, String popupImg, int popupHigh, int popupWidth, String jumpUrl, int jumpHigh, int jumpWidth, int position) {
        this.popupType = popupType;
        this.popupImg = popupImg;
        this.popupHigh = popupHigh;
        this.popupWidth = popupWidth;
        this.jumpUrl = jumpUrl;
        this.jumpHigh = jumpHigh;
        this.jumpWidth = jumpWidth;
        this.position = position;
    }
}
