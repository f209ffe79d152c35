/*
 * Infers the keyboard from global layout passes: the first pass records the visible height as a
 * baseline, and later passes compare against it, calling the listener and moving the baseline only
 * on a jump of more than 200 px.
 */
package com.ralrorex.dingding.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible height and reports the soft keyboard opening and closing.
 */
public class SoftKeyBoardListener {
    private final View rootView;
    /**
     * 0 means no baseline yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        // The layout listener is never removed, so it runs for the life of the decor view.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // A drop of over 200 px is the keyboard opening, a rise of over 200 px its closing.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        // E.g. a baseline of 2200 and a visible height of 1300 report 900; closing
                        // back to 2200 then reports keyBoardHide(900).
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // The baseline moves even with no listener set, so a listener set later
                    // compares against the current state.
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Changes of 200 px or less in either direction report nothing and leave the
                // baseline unchanged.
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /** Starts watching the activity (context must be an activity). */
    public static void setListener(Context context, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The instance is not returned, so its listener cannot be replaced later; a context that
        // is not an activity makes the cast throw.
        new SoftKeyBoardListener((Activity) context).setListener(onSoftKeyBoardChangeListener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
