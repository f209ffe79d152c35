/*
 * Converts between dp and px using the display density.
 */
package com.module.tools.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp 与 px 转换
 */
public class PXUtil {

    public static int dip2px(float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest integer: at density
        // 3, 10.2 dp gives 30.6 + 0.5, which truncates to 31. This overload uses the system
        // resources, not an app Context.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
