/*
 * Connectivity check on ConnectivityManager's active network, using either the Context stored by
 * init or one passed in.
 */
package com.module.tools.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtil {
    private static Context context;

    public static void init(Context context) {
        NetWorkUtil.context = context;
    }

    /**
     * 用 init 时的 Context
     */
    public static boolean isNetworkAvailable() {
        // Returns false until init has been called, because the stored Context is null before
        // then.
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Null when no network is active, which also gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
