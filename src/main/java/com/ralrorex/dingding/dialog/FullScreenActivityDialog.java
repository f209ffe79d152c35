/*
 * Base for dialogs whose window spans the screen width, wraps its content height and sits at a
 * gravity subclasses may override. Subclasses supply a layout id and an initViews hook. onCreate
 * inflates that layout, sets it as content, calls initViews, then reshapes the window with zero
 * padding and a transparent background. Every constructor casts its context to Activity, so these
 * dialogs must be built from an Activity context.
 */
package com.ralrorex.dingding.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FullScreenActivityDialog extends Dialog {
    public View contentView;
    /**
     * Set by every constructor; subclasses use it where an Activity is needed.
     */
    public Activity activity;

    public FullScreenActivityDialog(@NonNull Context context) {
        super(context);
        setActivity(context);
    }

    public FullScreenActivityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setActivity(context);
    }

    protected FullScreenActivityDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setActivity(context);
    }

    public void setActivity(Context context) {
        // The cast throws ClassCastException for a context that is not an Activity, such as the
        // application context.
        this.activity = (Activity) context;
    }

    public Activity getActivity() {
        return activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the window attributes set below, not the layout root,
        // control the dialog's size.
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), null);
        setContentView(contentView);
        // initViews runs after contentView is set, which is what lets find_view work inside it.
        initViews(contentView);


        Window window = getWindow();
        WindowManager.LayoutParams winLp = window.getAttributes();
        // Full width plus the zero decor padding below lets the content touch both screen edges.
        winLp.width = WindowManager.LayoutParams.MATCH_PARENT;
        winLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        winLp.gravity = getGravity();
        window.setAttributes(winLp);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Clearing the decor and window backgrounds leaves only the layout's own background
        // visible.
        window.getDecorView().setBackgroundColor(0x00000000);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public abstract int getLayoutResourceId();

    public abstract void initViews(View rootView);

    /**
     * Searches contentView, so it works only after onCreate has run; before that contentView is
     * null.
     */
    public <T extends View> T find_view(int id) {
        return contentView.findViewById(id);
    }

    /**
     * Center by default; a subclass can override this, for example to anchor the dialog at the
     * bottom.
     */
    public int getGravity() {
        return Gravity.CENTER;
    }
}
