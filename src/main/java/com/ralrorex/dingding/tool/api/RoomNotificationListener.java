package com.ralrorex.dingding.tool.api;

/**
 * 房间广播接口
 */
public interface RoomNotificationListener {

    /**
     * 从后台系统拉取房间信息
     */
    void fetchRoomInfo();

    /**
     * 退出房间
     */
    void quitChatRoom(boolean isJustRoomInfo);

    /**
     * 房间名称修改变化后执行的操作
     * @param name 房间名称
     */
    void updateRoomName(String name);

    /**
     * 房间主题修改变化后执行的操作
     * @param topic 房间主题
     */
    void updateTopic(String topic);
}
