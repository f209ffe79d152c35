/*
 * Adapts the banner library's ImageLoader to ImageLoad.loadImage. Each page's path object is
 * converted with String.valueOf, so a null path becomes the text "null".
 */
package com.ralrorex.dingding.view;

import android.content.Context;
import android.widget.ImageView;

import com.ralrorex.dingding.glide.ImageLoad;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图用 Glide 加载每页的图片地址
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoad.loadImage(context, String.valueOf(path), imageView);
    }
}
