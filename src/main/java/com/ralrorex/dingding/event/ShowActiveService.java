package com.ralrorex.dingding.event;

/**
 * 显示活动服务界面
 */
public class ShowActiveService {
}
