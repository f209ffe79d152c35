/*
 * Request body naming the acting user, the room and the target user by id and nickname, with int
 * role and type codes. Every field except type and userId also has a getter, so the body can be
 * read back after it is built.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to add or remove a room manager.
 */
public class RoomManagerAddDeleteWriteBean {
    private int role;
    private String roomId;
    private String targetNickName;
    private String targetUserId;
    /**
     * Has only a setter; its values are not defined here.
     */
    private int type;
    private String userId;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
