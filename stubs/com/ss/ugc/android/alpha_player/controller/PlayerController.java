/*
 * Stand-in for AlphaPlayer (ByteDance, not served), com.ss.ugc.android.alpha_player.controller.PlayerController:
 * the transparent-video player (a GL video engine). This plain stand-in has no video engine: it
 * attaches nothing, plays nothing, and reports each start to the monitor as failed, without the
 * start/end actions. Only the members the app's AlphaPlayerManager uses (Companion.get as in the
 * Kotlin original).
 */
package com.ss.ugc.android.alpha_player.controller;

import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.DataSource;

public class PlayerController {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** mediaPlayer: a custom media player, or null for the default one. */
        public PlayerController get(Configuration configuration, Object mediaPlayer) {
            return new PlayerController(configuration);
        }
    }

    private final Configuration configuration;
    private IMonitor monitor;
    private IPlayerAction playerAction;

    private PlayerController(Configuration configuration) {
        this.configuration = configuration;
    }

    public void setMonitor(IMonitor monitor) {
        this.monitor = monitor;
    }

    public void setPlayerAction(IPlayerAction playerAction) {
        this.playerAction = playerAction;
    }

    public void attachAlphaView(ViewGroup parentView) {
    }

    public void detachAlphaView(ViewGroup parentView) {
    }

    public void start(DataSource dataSource) {
        if (monitor != null) {
            monitor.monitor(false, "file", 0, 0, "no alpha video player in this build: " + dataSource.path);
        }
    }

    public void release() {
        monitor = null;
        playerAction = null;
    }
}
