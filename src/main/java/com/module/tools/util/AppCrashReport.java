package com.module.tools.util;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * describe: 崩溃上报 Bugly
 */
public class AppCrashReport {

    /**
     * bugly 上报native异常
     * @param throwable 参数
     */
    public static void reportNativeCrash(Throwable throwable) {
        // Reports an exception that was caught, without crashing the app.
        CrashReport.postCatchedException(throwable);
    }
}
