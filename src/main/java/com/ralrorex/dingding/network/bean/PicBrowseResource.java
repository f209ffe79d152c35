/*
 * Immutable holder of a picture's width, height and address; all three are set once by the
 * constructor and never change.
 */
package com.ralrorex.dingding.network.bean;

/**
 * One picture shown in the picture browser: its size and address.
 */
public class PicBrowseResource {
    private int height;
    private String url;
    private int width;

    /**
     * The arguments go in the order width, height, url.
     */
    public PicBrowseResource(int width, int height, String url) {
        this.width = width;
        this.height = height;
        this.url = url;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }
}
