/*
 * Serializable group notice with title, content and creation time as strings.
 */
package com.ralrorex.dingding.model.bean.message;

import java.io.Serializable;

/**
 * 群公告
 */
public class NoticeData implements Serializable {
    public String title;
    public String content;
    public String createTime;
}
