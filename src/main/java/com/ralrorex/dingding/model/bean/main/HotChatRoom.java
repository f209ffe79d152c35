/*
 * Holds the floating-ball entry for a chat room: its type code, its icon and a message.
 */
package com.ralrorex.dingding.model.bean.main;

/**
 * 聊天室悬浮球
 * <p>
 */

public class HotChatRoom {
    /**
     * Codes 1 to 4 are the room kinds listed here.
     */
    public int type; //1(公开房间)，2(直播房间)，3(私密房间)，4(语聊房间)
    public String thumbIconURL;//图标
    public String message; //日期

    public HotChatRoom(int type, String thumbIconURL, String message) {
        this.type = type;
        this.thumbIconURL = thumbIconURL;
        this.message = message;
    }

}
