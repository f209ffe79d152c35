/*
 * Write-only request body for one chat's settings: all eight values are ints with setters and no
 * getters. A field that is never set keeps Java's default 0 rather than being left out, so a
 * caller that changes one setting still sends 0 for every other one it did not set.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of chat settings (top, do not disturb, delete).
 */
public class UpdateChatSetWriteBean {
    private int chatAction;
    private int flagDelete;
    private int flagTop;
    private int groupId;
    private int guildId;
    private int notDisturb;
    private int targetId;
    private int userId;

    public void setChatAction(int chatAction) {
        this.chatAction = chatAction;
    }

    public void setFlagDelete(int flagDelete) {
        this.flagDelete = flagDelete;
    }

    public void setFlagTop(int flagTop) {
        this.flagTop = flagTop;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGuildId(int guildId) {
        this.guildId = guildId;
    }

    public void setNotDisturb(int notDisturb) {
        this.notDisturb = notDisturb;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
