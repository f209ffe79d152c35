/*
 * Loads images for an XPopup image viewer with Glide, always skipping the memory cache. For
 * PicBrowseResource items, it reads the width and height and caps the longer side at 300 on
 * emulators. On an emulator or with the "key_emulator_gif" preference set, it loads a bitmap
 * overridden to that size; otherwise it loads a drawable. Other uri objects are loaded directly,
 * as a 10% thumbnail bitmap in the GIF-on-emulator or preference case. getImageFile fetches the
 * source into a downloaded file.
 */
package com.ralrorex.dingding.tool;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ralrorex.dingding.glide.GlideApp;
import com.ralrorex.dingding.network.bean.PicBrowseResource;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.SharedPreferenceUtil;

import java.io.File;

/**
 * 利用Glide加载gif
 */
public class ImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        boolean checkEmulatorGif = SharedPreferenceUtil.getBoolean("key_emulator_gif");
        if (uri instanceof PicBrowseResource) {
            PicBrowseResource picBrowseResource = (PicBrowseResource) uri;
            int imageW = picBrowseResource.getWidth();
            int imageH = picBrowseResource.getHeight();
            if (DeviceUtil.isEmulator()) {
                // Square images take the height branch; images whose longer side is at most 300
                // keep their size.
                if (imageW > imageH) {
                    if (imageW > 300) {
                        imageH = (int) (1.0 * 300 / 300 * imageH);
                        imageW = 300;
                    }
                } else {
                    if (imageH > 300) {
                        imageW = (int) (1.0 * 300 / 300 * imageW);
                        imageH = 300;
                    }
                }
            }
            // Lowercased so that ".GIF" also matches. The test is made on the resource object's
            // toString, not on getUrl().
            boolean isGIF = uri.toString().toLowerCase().contains(".gif");

            // Real devices without the preference get a drawable load, so animated GIFs can play;
            // the bitmap paths below show a still frame.
            if (!DeviceUtil.isEmulator() && !checkEmulatorGif) {
                GlideApp.with(imageView).asDrawable().load(picBrowseResource.getUrl()).skipMemoryCache(true).into(imageView);
            } else {
                if (isGIF || checkEmulatorGif) {
                    GlideApp.with(imageView)
                            .asBitmap()//强制Glide返回一个Bitmap对象
                            .load(picBrowseResource.getUrl())
                            .skipMemoryCache(true)
                            .override(imageW, imageH)
                            .into(imageView);
                } else {
                    GlideApp.with(imageView)
                            .asBitmap()//强制Glide返回一个Bitmap对象
                            .load(picBrowseResource.getUrl())
                            .skipMemoryCache(true)
                            .override(imageW, imageH)
                            .into(imageView);
                }

            }
        } else {
            boolean isGIF = uri.toString().toLowerCase().contains(".gif");
            // && binds tighter than ||, so the preference alone selects the bitmap path, even for
            // non-GIF sources.
            if (isGIF && DeviceUtil.isEmulator() || checkEmulatorGif) {
                GlideApp.with(imageView).asBitmap().load(uri)
                        .skipMemoryCache(true)
                        .thumbnail(0.1f)
                        .into(imageView);
            } else {
                GlideApp.with(imageView).asDrawable().load(uri).skipMemoryCache(true).into(imageView);
            }
        }
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        File file = null;
        try {
            // submit().get() blocks the calling thread until the download ends. Any failure is
            // printed and null is returned.
            file = GlideApp.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
