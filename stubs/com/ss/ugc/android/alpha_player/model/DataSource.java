/*
 * Stand-in for AlphaPlayer (ByteDance, not served), com.ss.ugc.android.alpha_player.model.DataSource:
 * the video file to play; valid when a path is set. Only the members the app uses.
 */
package com.ss.ugc.android.alpha_player.model;

import android.text.TextUtils;

public class DataSource {
    public String path;

    public DataSource setPath(String path) {
        this.path = path;
        return this;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(path);
    }
}
