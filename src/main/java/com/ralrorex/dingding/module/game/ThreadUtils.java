/*
 * A single Handler bound to the main looper queues every task. postUITask returns at once, and the
 * tasks run later in the order they were posted.
 */
package com.ralrorex.dingding.module.game;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work from the game's and the recorder's threads to the main thread.
 */
public class ThreadUtils {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    public static void postUITask(Runnable task) {
        UI_HANDLER.post(task);
    }
}
