/*
 * Feedback request body with getters and setters for the writer's id, the text and a contact. All
 * three start null, and nothing here checks that content or contact is filled in.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of the feedback (advice) call: who writes, what, and how to reach them.
 */
public class AdviceWriteBean {

    private String userId;
    private String content;
    private String contact;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
