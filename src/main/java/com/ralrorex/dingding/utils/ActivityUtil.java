/*
 * Two independent helpers: one adds a fragment to an activity's container, the other asks
 * ActivityManager whether the app's main process is in the foreground.
 */
package com.ralrorex.dingding.utils;

import android.app.ActivityManager;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment and foreground helpers for activities.
 */
public class ActivityUtil {

    /**
     * Adds the fragment into the container frameId under the given tag.
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment, tag);
        // Does not throw after the activity saved its state, but such an add can be lost if the
        // activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * True when the app's process is not the one in the foreground.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            // No process list counts as background.
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named like the package is checked; other processes of the app are
            // ignored.
            if (process.processName.equals(context.getPackageName())) {
                // Any importance other than foreground, such as visible, counts as background.
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
