/*
 * Stand-in for XPopup 2.x, com.lxj.xpopup.widget.PhotoViewContainer: the frame around an image pager
 * (used from layouts).
 */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Has none of XPopup's drag-down-to-dismiss handling.
 */
public class PhotoViewContainer extends FrameLayout {
    public PhotoViewContainer(Context context) {
        super(context);
    }

    public PhotoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
