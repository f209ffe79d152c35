package com.ralrorex.dingding.socketmanager;

/**
 * 状态枚举
 */
public enum  WsRoomAndChatStatus {
    /**
     * 连接成功
     */
    CONNECT_SUCCESS,
    /**
     * 连接失败
     */
    CONNECT_FAIL,
    /**
     * 连接中
     */
    CONNECTING;



}
