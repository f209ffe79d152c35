/*
 * Stand-in for XPopup 2.x, com.lxj.xpopup.core.DrawerPopupView: a BasePopupView shown full height at the
 * left edge, or at the right edge with popupPosition(PopupPosition.Right).
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Appears in place without sliding in, unlike XPopup's drawer.
 */
public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getPopupLayoutParams() {
        boolean right = popupInfo != null && popupInfo.popupPosition == PopupPosition.Right;
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                right ? Gravity.END : Gravity.START);
    }
}
