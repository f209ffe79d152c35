package com.ralrorex.dingding.event;

/**
 * 通知跳转到房间界面
 */
public class WsLoginSuccess {
}
