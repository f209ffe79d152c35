/*
 * Static helpers that free Glide's memory cache on the calling thread and its disk cache on a
 * background task, each after requesting a garbage collection.
 */
package com.ralrorex.dingding.glide;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * @Description: Glide工具类：用于清理磁盘、内存
 */
public class GlideUtils {

    /**
     * 清理内存缓存
     *
     * @param context
     */
    public static void clearMemoryCache(Context context) {
        System.gc();
        // Glide requires clearMemory to run on the main thread, so call this from there.
        GlideApp.get(context).clearMemory();
    }

    /**
     * 清除Image内存
     *
     * @param context
     * @param imageView
     */
    public static void clearMemoryImage(Context context, ImageView imageView) {
        GlideApp.with(context).clear(imageView);
    }

    /**
     * 清理磁盘缓存
     *
     * @param context
     */
    public static void clearDiskCache(final Context context) {
        System.gc();
        // Glide's clearDiskCache must run off the main thread, hence the AsyncTask; this method
        // returns before the disk is actually cleared.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                GlideApp.get(context).clearDiskCache();
                return null;
            }
        }.execute();
    }

}
