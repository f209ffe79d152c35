/*
 * Stand-in for XPopup 2.x, com.lxj.xpopup.impl.PartShadowPopupView: a full-width BasePopupView placed
 * just below the Builder's atView.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getPopupLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected void onShow() {
        super.onShow();
        final View atView = popupInfo.atView;
        final View root = (View) getParent();
        if (atView == null || root == null) return;
        root.post(() -> {
            int[] at = new int[2], r = new int[2];
            atView.getLocationOnScreen(at);
            root.getLocationOnScreen(r);
            // Always opens below atView, whereas XPopup's PartShadowPopupView can open above
            // atView when there is more room there.
            root.setPadding(0, Math.max(0, at[1] + atView.getHeight() - r[1]), 0, 0);
        });
    }
}
