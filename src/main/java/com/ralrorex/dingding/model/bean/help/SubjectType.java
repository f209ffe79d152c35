package com.ralrorex.dingding.model.bean.help;

/**
 * 主题类型
 */
public class SubjectType {
    public String labelTitle;// 主题类型名称
    public String labelCode;// 主题类型标签
    /**
     * Client-side selection flag, false by default.
     */
    public boolean isSelect;//是否选择
}
