package com.ralrorex.dingding.event;

/**
 * 主页修改语言
 */
public class MainChangeLanguage {
}
