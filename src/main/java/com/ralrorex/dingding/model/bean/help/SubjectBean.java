/*
 * Pairs a background id with the title of its theme type.
 */
package com.ralrorex.dingding.model.bean.help;

/**
 * 背景实体
 */
public class SubjectBean {
    public int bgId;
    public String labelTitle;// 主题类型名称
}
