/*
 * Defines int codes tagging each custom chat-room, CP and guard attachment kind; the values are
 * sparse, so a new kind needs a number not already used here.
 */
package com.module.tools.im.chat_room.custom_attachment;

/**
 *  自定义消息 type
 */
public class CustomAttachmentType {
    /** 聊天室 - 门票 */
    public static final int ROOM_TICKET = 3;
    /** 聊天室 - 礼物动画 */
    public static final int ROOM_PRESENT_ANIMATION = 7;
    /** 聊天室 - 表情 */
    public static final int ROOM_FACE = 11;
    public static final int ROOM_GAME = 12;
    public static final int ROOM_STICKER = 13;

    /** CP 请求 */
    public static final int CP_APPLY = 14;
    /** CP 升级 */
    public static final int CP_UPDATE = 15;
    /** 开通守护 */
    public static final int ROOM_OPENGUARD = 16;

    public static final int ROOM_BOX = 103;
}
