/*
 * Setter-only request body with a String fromId and toId, an int userId, and int relation and type
 * codes whose values are not defined here. Unset ints stay 0.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of a room relation (follow, kick, ...).
 */
public class RoomRelationWriteBean {
    private String fromId;
    private int relation;
    private String toId;
    private int type;
    private int userId;

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
