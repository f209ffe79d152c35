/*
 * Stand-in for AlphaPlayer (ByteDance, not served), com.ss.ugc.android.alpha_player.model.Configuration:
 * the context, lifecycle owner and view type a player is built with. Only the members the app uses.
 */
package com.ss.ugc.android.alpha_player.model;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public class Configuration {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public AlphaVideoViewType alphaVideoViewType;

    public Configuration(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    public Configuration setAlphaVideoViewType(AlphaVideoViewType type) {
        this.alphaVideoViewType = type;
        return this;
    }
}
