/*
 * Serializable summary row for a notice type, with intro text, time and unread count.
 */
package com.ralrorex.dingding.model.bean.message;

import java.io.Serializable;

/**
 * 消息物体
 */
public class NoticeList implements Serializable {
    /**
     * 1:官方。。。
     */
    public int noticeType;

    public String contentIntro;

    public String noticeTime;

    public int unreadNum;
}
