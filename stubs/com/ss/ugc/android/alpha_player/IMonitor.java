/*
 * Stand-in for AlphaPlayer (ByteDance, not served), com.ss.ugc.android.alpha_player.IMonitor:
 * the player's report of each play attempt. Only the member the app's AlphaPlayerManager uses.
 */
package com.ss.ugc.android.alpha_player;

public interface IMonitor {
    void monitor(boolean result, String dataSourceType, int what, int extra, String throwable);
}
