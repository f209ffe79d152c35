package com.ralrorex.dingding.tool.api;

/**
 * 房间用户变化监听
 */
public interface RoomMemberListener {

    /**
     * 用户加入房间后执行的操作
     * @param memberId 用户id
     */
    void onMemberEnter(String memberId);

    /**
     * 用户退出房间后执行的操作
     * @param memberId 用户id
     */
    void onMemberExit(String memberId);
}
