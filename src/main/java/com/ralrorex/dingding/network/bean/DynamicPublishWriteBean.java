/*
 * Collects the values of a publish request through setters only; no getters exist, so nothing in
 * this class reads a value back once it is set. Media items go in as nested Resource objects in
 * resourceList. Mentions and forwards travel as the atMap and forwardMap strings, next to
 * forwardIdList.
 */
package com.ralrorex.dingding.network.bean;

import java.util.List;

/**
 * Request body to publish a post, with its resources.
 */
public class DynamicPublishWriteBean {
    private String atMap;
    private String content;
    /**
     * The setter keeps the caller's list rather than a copy, so later edits by the caller show up
     * in this body; resourceList behaves the same way.
     */
    private List<String> forwardIdList;
    private String forwardMap;
    private List<Resource> resourceList;
    /**
     * Unset ints stay 0 and unset strings stay null.
     */
    private int showStatus;
    private String topicId;
    private String userId;

    public void setAtMap(String atMap) {
        this.atMap = atMap;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForwardIdList(List<String> forwardIdList) {
        this.forwardIdList = forwardIdList;
    }

    public void setForwardMap(String forwardMap) {
        this.forwardMap = forwardMap;
    }

    public void setResourceList(List<Resource> resourceList) {
        this.resourceList = resourceList;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class Resource {
        private String coverUrl;
        /**
         * Duration is text here, while DynamicResource keeps it as an int.
         */
        private String duration;
        private int fileId;
        private int height;
        private int resourceType;
        private String thumbUrl;
        private String url;
        private int width;

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
