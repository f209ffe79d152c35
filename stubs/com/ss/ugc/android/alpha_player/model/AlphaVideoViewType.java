/*
 * Stand-in for AlphaPlayer (ByteDance, not served), com.ss.ugc.android.alpha_player.model.AlphaVideoViewType:
 * the kind of view the video is drawn on. Only the constant the app uses.
 */
package com.ss.ugc.android.alpha_player.model;

public enum AlphaVideoViewType {
    GL_TEXTURE_VIEW
}
