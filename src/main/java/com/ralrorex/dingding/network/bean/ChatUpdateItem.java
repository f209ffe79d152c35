/*
 * Describes an update at position pos with boolean flags; the two-argument constructor leaves
 * chatBg and chatEmoji at their default false.
 */
package com.ralrorex.dingding.network.bean;

public class ChatUpdateItem {
    public int pos;

    public boolean isHead;
    public boolean chatBg;
    public boolean chatEmoji;

    public ChatUpdateItem(int pos, boolean isHead, boolean chatBg, boolean chatEmoji) {
        this.pos = pos;
        this.isHead = isHead;
        this.chatBg = chatBg;
        this.chatEmoji = chatEmoji;
    }

    public ChatUpdateItem(int pos, boolean isHead) {
        this.pos = pos;
        this.isHead = isHead;
    }
}
