/*
 * Stand-in for BasePopup 2.x, razerdp.basepopup.BasePopupWindow (only 3.x is served, and 3.x has no
 * onCreateContentView()). The constructor builds the content from onCreateContentView() and calls
 * onViewCreated(); showPopupWindow() shows it centred on a full-screen android.widget.PopupWindow
 * over a background colour, a tap outside the content dismisses (setOutSideDismiss), and the hooks
 * onShowing/onDismiss/onDestroy (host activity destroyed) are called. Only the members the app uses.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final Activity mActivity;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private final FrameLayout mRoot;
    private boolean mOutSideDismiss = true;
    private int mMaxHeight;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        mActivity = c instanceof Activity ? (Activity) c : null;
        mContentView = onCreateContentView();
        mRoot = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (mMaxHeight > 0) {
                    ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
                    if (lp != null && (lp.height < 0 || lp.height > mMaxHeight)) lp.height = mMaxHeight;
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        mRoot.setBackgroundColor(0x80000000);
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        FrameLayout.LayoutParams flp = lp == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(lp);
        flp.gravity = Gravity.CENTER;
        mRoot.addView(mContentView, flp);
        mContentView.setClickable(true);
        mRoot.setOnClickListener(v -> {
            if (mOutSideDismiss) dismiss();
        });
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(() -> {
            onDismiss();
            if (mOnDismissListener != null) mOnDismissListener.onDismiss();
        });
        if (mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) mActivity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (isShowing()) mPopupWindow.dismiss();
                    onDestroy();
                }
            });
        }
        onViewCreated(mContentView);
    }

    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    /** The Activity the popup was made for (what the context given to the constructor wraps). */
    public Activity getContext() {
        return mActivity;
    }

    public void showPopupWindow() {
        if (mActivity == null || mActivity.isFinishing()) return;
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        onShowing();
    }

    /**
     * Closes at once with no exit animation; the real BasePopup plays the popup's dismiss
     * animation first when one is set.
     */
    public void dismiss() {
        if (mPopupWindow.isShowing()) mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
        return this;
    }

    public BasePopupWindow setAdjustInputMethod(boolean adjust) {
        mPopupWindow.setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (mPopupWindow.isShowing()) mPopupWindow.update();
        return this;
    }

    public BasePopupWindow setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        mRoot.requestLayout();
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    public void onViewCreated(@NonNull View contentView) {
    }

    public void onShowing() {
    }

    public void onDismiss() {
    }

    public void onDestroy() {
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
