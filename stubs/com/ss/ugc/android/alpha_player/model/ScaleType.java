/*
 * Stand-in for AlphaPlayer (ByteDance, not served), com.ss.ugc.android.alpha_player.model.ScaleType:
 * how the video is fitted into its view. Only the constants the app's TextureCropUtil uses.
 */
package com.ss.ugc.android.alpha_player.model;

public enum ScaleType {
    ScaleAspectFitCenter, ScaleAspectFill, TopFill, BottomFill, LeftFill, RightFill,
    TopFit, BottomFit, LeftFit, RightFit
}
