/*
 * Plain holder for a chat frame's attributes: unique id, static and animated URLs, effect duration
 * and font color, all as strings.
 */
package com.ralrorex.dingding.model.bean.message;

public class ChatFrameAttr {
    public String uniqueId;

    /**
     * 聊天框静态地址
     */
    public String staticUrl;

    /**
     * 聊天框动效地址
     */
    public String zipUrl;

    /**
     * 聊天框特效时间
     */
    public String duration;

    /**
     * 聊天框文字颜色
     */
    public String fontColor;
}
