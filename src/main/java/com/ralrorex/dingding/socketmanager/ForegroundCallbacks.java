/*
 * Turns per-activity resume and pause events into app-wide foreground and background events. Every
 * pause schedules a check on the main thread CHECK_DELAY later, and a resume before it runs
 * cancels it, so moving between two activities (pause A, resume B) never reports background. Only
 * the first resume after a background state calls onBecameForeground, and only a check that still
 * finds the app paused calls onBecameBackground. init must run with the Application before
 * lifecycle events can reach the instance.
 */
package com.ralrorex.dingding.socketmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app as a whole goes to the background (no activity resumed for a
 * moment) and comes back. One instance per process, registered on the Application.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    /** Delay before a pause counts as going to the background (a screen change pauses one activity and resumes the next). */
    private static final long CHECK_DELAY = 500;
    private static ForegroundCallbacks instance;

    /**
     * Starts false so the very first resume reports foreground; paused starts true to match no
     * activity being resumed yet.
     */
    private boolean foreground = false;
    private boolean paused = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a listener added while callbacks are being delivered does not disturb the
     * loop in progress and no ConcurrentModificationException can occur.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Runnable check;

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * Later calls return the first instance without registering the callbacks on the Application a
     * second time.
     */
    public static ForegroundCallbacks init(Application application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;
        // Cancels a pending background check, because an activity resumed within the delay.
        if (check != null) {
            handler.removeCallbacks(check);
        }
        if (wasBackground) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        // Replaces any earlier check so only the latest pause counts; with CHECK_DELAY 500, a
        // pause at t and a resume at t+200 cancel the check, while no resume by t+500 lets it fire
        // onBecameBackground.
        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                if (foreground && paused) {
                    foreground = false;
                    for (Listener listener : listeners) {
                        listener.onBecameBackground();
                    }
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
