/*
 * Carries a type code and an unread count, both set by its only constructor.
 */
package com.ralrorex.dingding.event;

public class MessageNoticeNumJian {
    public int type;
    public int unreadNum;

    public MessageNoticeNumJian(int type, int unreadNum) {
        this.type = type;
        this.unreadNum = unreadNum;
    }
}
