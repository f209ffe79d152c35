/*
 * Base for the confirmation dialogs in this package. Each subclass names a layout and binds its
 * views in initViews; onCreate inflates the layout, installs it, calls that hook, and then
 * stretches the window to full width with content height, no padding and a transparent background.
 * Every constructor casts its context to AppCompatActivity, so the dialog must be created from
 * such an activity, which getActivity later returns.
 */
package com.ralrorex.dingding.dialog;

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
import androidx.appcompat.app.AppCompatActivity;

public abstract class FullScreenDialog extends Dialog {
    public View contentView;
    /**
     * Holds the context cast in the constructor; subclasses such as the agreement span use it to
     * start activities.
     */
    public AppCompatActivity activity;

    public FullScreenDialog(@NonNull Context context) {
        super(context);
        setActivity(context);
    }

    public FullScreenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setActivity(context);
    }

    protected FullScreenDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setActivity(context);
    }

    public void setActivity(Context context) {
        // Throws ClassCastException if the context is not an AppCompatActivity.
        this.activity = (AppCompatActivity) context;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No parent is given, so the size comes from the window attributes set below rather than
        // from the layout root.
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), null);
        setContentView(contentView);
        // Subclasses find their views here, right after the content view exists.
        initViews(contentView);


        Window window = getWindow();
        WindowManager.LayoutParams winLp = window.getAttributes();
        // Width fills the screen and height follows content; combined with the zero padding below
        // there is no inset at the edges.
        winLp.width = WindowManager.LayoutParams.MATCH_PARENT;
        winLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        winLp.gravity = getGravity();
        window.setAttributes(winLp);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(0x00000000);
        // A transparent window background means only the inflated layout draws a background.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public abstract int getLayoutResourceId();

    public abstract void initViews(View rootView);

    /**
     * Depends on contentView, which is null until onCreate has run, so call it from initViews or
     * later.
     */
    public <T extends View> T find_view(int id) {
        return contentView.findViewById(id);
    }

    /**
     * Default placement; override to move the dialog, for example to the bottom.
     */
    public int getGravity() {
        return Gravity.CENTER;
    }
}
