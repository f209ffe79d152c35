/*
 * Wraps one PlayerController in a process-wide singleton. init builds the controller with a GL
 * texture view, installs listeners that log events and forward start, end and completion to the
 * stored OnPlayerCallback, and attaches the player view to the parent. startAlphaPlayer and
 * releaseAlphaPlayer then use that controller, so init has to run first.
 */
package com.ss.ugc.android.alpha_player;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.ss.ugc.android.alpha_player.controller.PlayerController;
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.model.ScaleType;

public class AlphaPlayerManager {
    private static final String TAG = "AlphaPlayerManager";

    private AlphaPlayerManager() {
    }

    /**
     * The holder class is initialised, and the single instance created, only on the first get()
     * call.
     */
    private static class Instance {
        private static final AlphaPlayerManager INSTANCE = new AlphaPlayerManager();
    }

    public static AlphaPlayerManager get() {
        return Instance.INSTANCE;
    }

    /**
     * One callback field serves every play; the two-argument start replaces it, the one-argument
     * start keeps the previous one.
     */
    private OnPlayerCallback onPlayerCallback;
    private PlayerController playerController;


    public void init(Context context, LifecycleOwner lifecycleOwner, ViewGroup parentView) {
        Configuration playerConfig = new Configuration(context, lifecycleOwner);

        playerConfig.setAlphaVideoViewType(AlphaVideoViewType.GL_TEXTURE_VIEW);
        playerController = PlayerController.Companion.get(playerConfig, null);


        playerController.setPlayerAction(new IPlayerAction() {

            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight, @NonNull ScaleType scaleType) {
                Log.d(TAG, "videoWidth:" + videoWidth + ",videoHeight:" + videoHeight + ",scaleType:" + String.valueOf(scaleType));
            }

            @Override
            public void startAction() {
                Log.d(TAG, "startAction:");
                if (onPlayerCallback != null) {
                    onPlayerCallback.onStartAction();
                }
            }

            @Override
            public void endAction() {
                Log.d(TAG, "endAction:");
                if (onPlayerCallback != null) {
                    onPlayerCallback.onEndAction();
                }
            }
        });

        playerController.setMonitor(new IMonitor() {
            @Override
            public void monitor(boolean result, @NonNull String dataSourceType,
                                int what, int extra, @NonNull String throwable) {
                // Every monitor report, success or failure, reaches onComplete with the error
                // text.
                Log.d(TAG, "result:" + result + "playType:" + dataSourceType
                        + " what:" + what + "extra:" + extra + "errorInfo:" + throwable);
                if (onPlayerCallback != null) {
                    onPlayerCallback.onComplete(result, throwable);
                }
            }
        });
        playerController.attachAlphaView(parentView);
    }


    public void startAlphaPlayer(String path) {
        DataSource source = new DataSource().setPath(path);
        // When DataSource rejects the path nothing is started and the call returns quietly.
        if (source.isValid()) {
            playerController.start(source);
        }
    }

    public void startAlphaPlayer(String path, OnPlayerCallback callback) {
        // The callback is stored before starting, so events from this play reach it.
        this.onPlayerCallback = callback;
        DataSource source = new DataSource().setPath(path);
        if (source.isValid()) {
            playerController.start(source);
        }
    }

    public void releaseAlphaPlayer(ViewGroup parentView) {
        // Takes the player view out of parentView before releasing the controller; the field still
        // points at the released controller afterwards.
        playerController.detachAlphaView(parentView);
        playerController.release();
    }


    /**
     * Abstract only so callers subclass it; every method has an empty default, so a subclass
     * overrides just the events it needs.
     */
    public static abstract class OnPlayerCallback {
        public void onComplete(boolean result, @NonNull String errorType) {
        }

        public void onStartAction() {

        }

        public void onEndAction() {

        }
    }
}
