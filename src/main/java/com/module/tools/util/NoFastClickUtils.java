package com.module.tools.util;

/**
 * 防止快速重复点击
 */
public class NoFastClickUtils {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次点击不到1秒返回true
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag = currentTime - lastClickTime < MIN_DELAY_TIME;
        if (!flag) {
            lastClickTime = currentTime;
        }
        return flag;
    }
}
