/*
 * Single app-wide registry of open activities, filled by addActivity and emptied by removeActivity
 * or finishAllActivity.
 */
package com.ralrorex.dingding.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open screens (the base activities add and remove themselves), so all of them can
 * be closed at once, e.g. on sign-out.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // No duplicate check; an activity added twice needs two removes.
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy so a removeActivity call during the loop cannot change the stack being
        // iterated.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here, so later removeActivity calls from the finishing screens find nothing to
        // remove.
        activityStack.clear();
    }
}
