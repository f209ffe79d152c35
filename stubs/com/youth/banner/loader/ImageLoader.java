/*
 * Stand-in for Banner 1.4.x, com.youth.banner.loader.ImageLoader: the app's loader puts each banner
 * image (path = one entry of setImages) into the ImageView the banner made with createImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
