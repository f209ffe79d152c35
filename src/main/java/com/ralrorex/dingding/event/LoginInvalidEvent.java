package com.ralrorex.dingding.event;

/**
 * 登录失效
 */
public class LoginInvalidEvent {
}
