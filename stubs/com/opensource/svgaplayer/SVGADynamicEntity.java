/*
 * Stand-in for SVGAPlayer 2.5/2.6, com.opensource.svgaplayer.SVGADynamicEntity (not served): the app makes
 * an empty one (no replaced images or texts).
 */
package com.opensource.svgaplayer;

/**
 * Lacks SVGAPlayer's setDynamicImage and setDynamicText.
 */
public class SVGADynamicEntity {
}
