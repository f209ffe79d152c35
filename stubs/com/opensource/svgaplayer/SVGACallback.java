/*
 * Stand-in for SVGAPlayer 2.5/2.6, com.opensource.svgaplayer.SVGACallback (not served): what
 * SVGAImageView reports while it plays.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
