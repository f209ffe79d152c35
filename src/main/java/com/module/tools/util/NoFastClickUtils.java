/*
 * Throttles taps with one shared timestamp.
 */
package com.module.tools.util;

/**
 * 防止快速重复点击
 */
public class NoFastClickUtils {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * true when the tap counts: the last counted one was at least 1 s ago (callers act on true)
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // lastClickTime is static, so a tap on any button within 1000 ms of the last accepted tap
        // is refused, and a refused tap does not move the timer.
        boolean flag = currentTime - lastClickTime >= MIN_DELAY_TIME;
        if (flag) {
            lastClickTime = currentTime;
        }
        return flag;
    }
}
