/*
 * Takes the cause ids as one String, so any joining of several ids must happen before setCauseIds
 * is called; a free-text description and the userId travel with them.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to close the account, with the reasons picked.
 */
public class LogoutAccountWriteBean {
    private String causeIds;
    private String description;
    private String userId;

    public void setCauseIds(String causeIds) {
        this.causeIds = causeIds;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
