/*
 * Process-wide static state of the signed-in user, plus a bitmap cache keyed by URL. Values live
 * only in memory and are lost when the process restarts.
 */
package com.ralrorex.dingding.base;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.ralrorex.dingding.network.bean.UserBaseInfoBean;

/**
 * In-memory state of the signed-in user, shared by all screens: id, token, profile, and the role
 * in the current room (0 normal, 1 owner, 2 admin, 3 system, -1 none). Also a small cache of
 * decoded bitmaps by URL.
 */
public class UserCache {
    public static int userId;
    public static String mToken;
    public static UserBaseInfoBean userInfo;
    public static int role = -1;

    /**
     * The limit is in bytes: one sixteenth of the heap ceiling, so a 256 MB heap gives 16 MB.
     * sizeOf charges each bitmap its byte count, so the least recently used bitmaps are evicted
     * once the total passes that limit.
     */
    private static final LruCache<String, Bitmap> sBitmapCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 16)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public static Bitmap getBitmapCache(String url) {
        // LruCache rejects null keys, so a null URL is answered here as a miss.
        if (url == null) {
            return null;
        }
        return sBitmapCache.get(url);
    }

    public static void putBitmapCache(String url, Bitmap bitmap) {
        if (url == null || bitmap == null) {
            return;
        }
        sBitmapCache.put(url, bitmap);
    }
}
