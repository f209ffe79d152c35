/*
 * Stand-in for XPopup 2.x, com.lxj.xpopup.util.XPopupUtils: screen height, and saving a viewer's image
 * to the album (fetched through the app's XPopupImageLoader off the main thread, then put in MediaStore).
 */
package com.lxj.xpopup.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class XPopupUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void saveBmpToAlbum(final Context context, final XPopupImageLoader imageLoader, final Object uri) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved = false;
            try {
                File file = imageLoader.getImageFile(context, uri);
                if (file != null && file.exists()) {
                    saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
                            file.getName(), null) != null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean ok = saved;
            main.post(() -> Toast.makeText(context, ok ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
