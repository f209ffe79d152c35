/*
 * Reads the screen width and height in pixels from a Context's display metrics, and the status bar
 * height from the platform's status_bar_height dimension.
 */
package com.module.tools.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // These values follow the current orientation.
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * 状态栏高度
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the dimension is absent, so 0 is returned.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
