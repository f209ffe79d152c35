/*
 * Mutable holder of a local file path and its width and height, filled and read through plain
 * accessors; nothing is checked, so unset sizes stay 0 and an unset path stays null.
 */
package com.ralrorex.dingding.network.bean;

/**
 * A picked picture, video or voice file: local path and size.
 */
public class PicVideoVoiceInfoBean {
    private int height;
    private String path;
    private int width;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
