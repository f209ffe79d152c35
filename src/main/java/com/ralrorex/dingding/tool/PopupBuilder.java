/*
 * Builds a full-screen PopupWindow from an inflated layout through chained setters. The
 * constructor inflates a default layout, and layout() can swap the root view. The text, color,
 * size, visibility and content setters find fixed ids (pop_title, pop_message, pop_cancel,
 * pop_sure, pop_content) inside the current root and do nothing when an id is absent. Because they
 * write into the current view, layout() has to come first, and a later layout() discards earlier
 * changes. show() builds the window, optionally dims the activity until dismissal, and centers the
 * popup over the parent.
 */
package com.ralrorex.dingding.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrorex.dingding.R;

public class PopupBuilder {


    private Context mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    private View mPopupView;


    /**
     * Window alpha applied to the whole activity while the popup shows, used only when dimming is
     * enabled.
     */
    private float mDimBgAlpha = 0.2f;
    private boolean mEnableDimBg;
    /**
     * Zero means no style was set, and build() keeps the window's default animation.
     */
    private int mAnimStyle; //动画样式

    private int mLayoutId;

    /**
     * Inflating with a null parent means the root's XML layout_* attributes are not applied; the
     * window's own match-parent size governs instead.
     */
    public PopupBuilder(Context context){
        mContext = context;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutId = R.layout.layout_popup_default;
        mPopupView = mInflater.inflate(mLayoutId, null);
    }

    /**
     * Re-inflates a fresh view, so text or content set before this call is lost.
     */
    public PopupBuilder layout(int layoutId){
        mLayoutId = layoutId;
        mPopupView = mInflater.inflate(mLayoutId, null);
        return this;
    }

    /**
     * Uses the given view as is; mLayoutId is left unchanged.
     */
    public PopupBuilder layout(View popupView){
        mPopupView = popupView;
        return this;
    }

    public PopupBuilder content(View view){
        this.content(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return this;
    }

    /**
     * Clearing first makes repeated calls replace the content rather than stack it. The
     * pop_content view must be a LinearLayout, or the cast throws.
     */
    public PopupBuilder content(View view, LinearLayout.LayoutParams layoutParams){
        if (mPopupView.findViewById(R.id.pop_content) != null) {
            LinearLayout popContent = (LinearLayout) mPopupView.findViewById(R.id.pop_content);
            popContent.removeAllViews();
            popContent.addView(view,layoutParams);
        }
        return this;
    }

    public PopupBuilder titleText(String str){
        if (mPopupView.findViewById(R.id.pop_title) != null) {
            TextView poptitle = (TextView) mPopupView.findViewById(R.id.pop_title);
            poptitle.setText(str);
        }
        return this;
    }

    public PopupBuilder titleTextSize(float size){
        if (mPopupView.findViewById(R.id.pop_title) != null) {
            TextView popMessage = (TextView) mPopupView.findViewById(R.id.pop_title);
            // The size is taken in sp, so it follows the user's font-scale setting.
            popMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        return this;
    }

    public PopupBuilder titleTextColor(int color){
        if (mPopupView.findViewById(R.id.pop_title) != null) {
            TextView popMessage = (TextView) mPopupView.findViewById(R.id.pop_title);
            popMessage.setTextColor(color);
        }
        return this;
    }

    public PopupBuilder titleTextVisible(boolean visible){
        if (mPopupView.findViewById(R.id.pop_title) != null) {
            TextView popMessage = (TextView) mPopupView.findViewById(R.id.pop_title);
            // GONE also removes the title's space from the layout, unlike INVISIBLE.
            popMessage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }



    public PopupBuilder msgText(String str){
        if (mPopupView.findViewById(R.id.pop_message) != null) {
            TextView popMessage = (TextView) mPopupView.findViewById(R.id.pop_message);
            popMessage.setText(str);
        }
        return this;
    }

    public PopupBuilder msgTextSize(float size){
        if (mPopupView.findViewById(R.id.pop_message) != null) {
            TextView popMessage = (TextView) mPopupView.findViewById(R.id.pop_message);
            popMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        return this;
    }

    public PopupBuilder msgTextColor(int color){
        if (mPopupView.findViewById(R.id.pop_message) != null) {
            TextView popMessage = (TextView) mPopupView.findViewById(R.id.pop_message);
            popMessage.setTextColor(color);
        }
        return this;
    }

    public PopupBuilder cancelTextColor(int color){
        if (mPopupView.findViewById(R.id.pop_cancel) != null) {
            TextView popCancel = (TextView) mPopupView.findViewById(R.id.pop_cancel);
            popCancel.setTextColor(color);
        }
        return this;
    }

    public PopupBuilder cancelText(String str){
        if (mPopupView.findViewById(R.id.pop_cancel) != null) {
            TextView popCancel = (TextView) mPopupView.findViewById(R.id.pop_cancel);
            popCancel.setText(str);
        }
        return this;
    }

    public PopupBuilder sureTextColor(int color){
        if (mPopupView.findViewById(R.id.pop_sure) != null) {
            TextView popSure = (TextView) mPopupView.findViewById(R.id.pop_sure);
            popSure.setTextColor(color);
        }
        return this;
    }

    public PopupBuilder surelText(String str){
        if (mPopupView.findViewById(R.id.pop_sure) != null) {
            TextView popSure = (TextView) mPopupView.findViewById(R.id.pop_sure);
            popSure.setText(str);
        }
        return this;
    }

    public PopupBuilder animStyle(int animStyle){
        mAnimStyle = animStyle;
        return this;
    }

    public PopupBuilder enableDimBg(boolean enableDimBg){
        mEnableDimBg = enableDimBg;
        return this;
    }

    /**
     * The alpha ranges from 0 (fully transparent activity) to 1 (no dimming); it only takes effect
     * when enableDimBg is true.
     */
    public PopupBuilder enableDimBg(boolean enableDimBg, float alpha){
        mEnableDimBg = enableDimBg;
        mDimBgAlpha = alpha;

        return this;
    }

    /**
     * Each call creates a new window from the same view; mPopupWindow only keeps the latest one.
     */
    public PopupWindow build() {
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(mPopupView);
        // 设置背景透明
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));

        mPopupWindow.setOutsideTouchable(true);
        // With clipping off, the window may extend past the screen bounds, so a match-parent popup
        // can cover system-bar areas.
        mPopupWindow.setClippingEnabled(false);
        if (mAnimStyle !=0){
            mPopupWindow.setAnimationStyle(mAnimStyle);
        }

        return mPopupWindow;
    }

    public void show(final Activity activity, View parent) {
        final PopupWindow popupWindow = build();
        // The dismiss listener is what restores the activity's alpha to 1; without dimming, no
        // listener is set.
        if (mEnableDimBg){
            setBackgroundAlpha(activity, mDimBgAlpha);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PopupBuilder.setBackgroundAlpha(activity, 1f);
                }
            });
        }
        // Gravity.CENTER with zero offsets centers the popup in the window that holds parent; the
        // parent view's own position does not matter.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Changes the activity window's alpha, fading all of its content. It is static so the dismiss
     * listener can call it without the builder.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
