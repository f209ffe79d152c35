/*
 * Holds two public strings, emName and animURL, with no accessors.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Describtion 表情信息
 */

public class EmojiInfoBean {
    public String emName;
    public String animURL;
}
