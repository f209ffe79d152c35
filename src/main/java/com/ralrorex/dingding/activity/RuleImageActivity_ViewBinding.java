/*
 * Binds RuleImageActivity's background image, title text and title bar fields to views found under
 * a root view, throwing IllegalStateException for a missing ID or a wrong type. unbind clears
 * these fields, and only the first call on a binding succeeds.
 */
package com.ralrorex.dingding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class RuleImageActivity_ViewBinding implements Unbinder {
    private RuleImageActivity target;

    @UiThread
    public RuleImageActivity_ViewBinding(RuleImageActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RuleImageActivity_ViewBinding(RuleImageActivity target, View source) {
        this.target = target;

        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RuleImageActivity target = this.target;
        // Because target is cleared right after this check, only the first unbind gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_bg = null;
        target.tvTitle = null;
        target.rl_title = null;
    }
}
