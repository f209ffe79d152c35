package com.ralrorex.dingding.event;

/*
    绑卡成功
 */
public class BindCardSuccessEvent {
}
