/*
 * Stand-in for XPopup 2.x, com.lxj.xpopup.core.BasePopupView: a FrameLayout holding the popup's
 * getImplLayoutId() layout (inflated in the constructor). show() puts it in a full-screen Dialog (the
 * public field dialog) over a shadow, calls onCreate() the first time and onShow(); dismiss() closes it
 * and calls onDismiss() (beforeDismiss() first); destroy() dismisses it for good and calls onDestroy().
 * A tap outside the popup or Back dismisses it unless the Builder turned that off.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public Dialog dialog;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        if (getImplLayoutId() != 0) LayoutInflater.from(context).inflate(getImplLayoutId(), this, true);
        setClickable(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Where the popup sits in the full-screen dialog; subclasses place it at the bottom, side, etc. */
    protected FrameLayout.LayoutParams getPopupLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size > 0 ? Math.min(size, max) : max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public BasePopupView show() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (dialog == null) {
            FrameLayout root = new FrameLayout(getContext());
            root.setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
            root.setOnClickListener(v -> {
                if (popupInfo.dismissOnTouchOutside) dismiss();
            });
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            root.addView(this, getPopupLayoutParams());
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(false);
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                    dismiss();
                    return true;
                }
                return false;
            });
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setSoftInputMode(popupInfo.moveUpToKeyboard
                        ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }
        if (showing) return this;
        // The popup shows at once and onShow runs right away, while XPopup plays the show
        // animation first and calls onShow when it ends.
        dialog.show();
        showing = true;
        if (!created) {
            created = true;
            onCreate();
        }
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        // The dialog closes at once and onDismiss runs right away, with no dismiss animation as
        // XPopup plays before onDismiss.
        beforeDismiss();
        showing = false;
        if (dialog != null) dialog.dismiss();
        onDismiss();
    }

    public boolean isShow() {
        return showing;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void beforeDismiss() {
    }

    /** Dismisses the popup and lets it go: its dialog is dropped and onDestroy() is called. */
    public void destroy() {
        dismiss();
        dialog = null;
        onDestroy();
    }

    protected void onDestroy() {
    }
}
