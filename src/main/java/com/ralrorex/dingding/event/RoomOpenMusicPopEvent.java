package com.ralrorex.dingding.event;

/**
 * 房间通知打开音乐管理列表
 */
public class RoomOpenMusicPopEvent {
}
