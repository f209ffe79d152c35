/*
 * Stand-in for XPopup 2.x, com.lxj.xpopup.photoview.PhotoView. The app only creates it and loads images
 * into it, so this is a plain ImageView fitted to its bounds (no zoom).
 */
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
