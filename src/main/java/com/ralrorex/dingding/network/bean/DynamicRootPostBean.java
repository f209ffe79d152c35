/*
 * Offers getters only; nothing here assigns the fields, so an object made by its constructor keeps
 * null and 0.
 */
package com.ralrorex.dingding.network.bean;

import java.io.Serializable;

import java.util.List;

/**
 * The original post a forwarded post points to.
 */
public class DynamicRootPostBean implements Serializable {
    private String content;
    private int id;
    private String nickName;
    /**
     * Java serialization of this object also writes each DynamicResource, which is Serializable
     * itself.
     */
    private List<DynamicResource> resourceList;
    private int userId;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public List<DynamicResource> getResourceList() {
        return resourceList;
    }

    public int getUserId() {
        return userId;
    }
}
