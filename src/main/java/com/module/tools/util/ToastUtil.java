/*
 * Shows one short toast at a time from any thread. show drops the call before init or when the
 * text is empty. It runs showNow at once on the main thread and posts it from any other thread.
 * showNow cancels the previous toast before showing the new one.
 */
package com.module.tools.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 全局Toast, 可在任意线程调用
 */
public class ToastUtil {
    /**
     * 连续请求出错的次数, 请求成功时清零
     */
    public static int countError;
    private static Context context;
    /**
     * Touched only inside showNow, which always runs on the main thread, so updates to it happen
     * in order.
     */
    private static Toast toast;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 需先用 Application 的 Context 初始化
     */
    public static void init(Context context) {
        ToastUtil.context = context;
    }

    public static void show(final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(msg);
                }
            });
        }
    }

    private static void showNow(String msg) {
        // 只保留一个Toast, 新的消息替换旧的
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
