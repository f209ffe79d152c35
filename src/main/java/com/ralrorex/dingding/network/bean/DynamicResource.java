/*
 * Describes one media item of a post as a Serializable object: its URLs, width and height,
 * duration and type code, plus a link, title and description. Most fields have both a getter and a
 * setter, but description and title only have getters. Nothing in the class assigns those two, so
 * on a newly constructed object they stay null.
 */
package com.ralrorex.dingding.network.bean;

import java.io.Serializable;

/**
 * A picture, video or voice of a post.
 */
public class DynamicResource implements Serializable {
    private String coverUrl;
    private String description;
    /**
     * Kept as an int here, while the publish request's Resource sends duration as a String.
     */
    private int duration;
    private int height;
    /**
     * Set through setId; this is the only identifier the class holds.
     */
    private int id;
    private String link;
    /**
     * A plain int code; the class defines no names for its values.
     */
    private int resourceType;
    private String thumbUrl;
    private String title;
    private String url;
    private int width;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
