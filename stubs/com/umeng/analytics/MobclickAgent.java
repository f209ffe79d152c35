package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent). The served
 * com.umeng.umsdk:common 9.4.4 has no onEvent(Context, String, Map&lt;String, Object&gt;), which the app
 * calls. Analytics here record nothing.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> params) {
    }
}
