/*
 * Stand-in for SVGAPlayer 2.5/2.6, com.opensource.svgaplayer.SVGAVideoEntity (not served): an animation's
 * frame count and rate. This stand-in decodes no .svga file, so an entity carries no shapes or images.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int frames;
    private final int fps;

    public SVGAVideoEntity(int frames, int fps) {
        this.frames = frames;
        this.fps = fps;
    }

    public int getFrames() {
        return frames;
    }

    public int getFPS() {
        return fps;
    }
}
