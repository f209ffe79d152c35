/*
 * Connects LoginPwdSetActivity to its layout by looking up five required views, storing them in
 * the activity's fields, and sending clicks on the ll_login view to the activity's onClick. The
 * constructor does all the binding at once and fails if any required view is missing. unbind
 * reverses it by clearing those fields and removing the click listener.
 */
package com.ralrorex.dingding.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class LoginPwdSetActivity_ViewBinding implements Unbinder {
    private LoginPwdSetActivity target;

    /**
     * Kept apart from target.mLlLogin so unbind can still reach the clicked view and detach its
     * listener after the target reference is dropped.
     */
    private View llLoginView;

    @UiThread
    public LoginPwdSetActivity_ViewBinding(LoginPwdSetActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPwdSetActivity_ViewBinding(final LoginPwdSetActivity target, View source) {
        this.target = target;

        target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        // One lookup serves both the field and the click handler, so the error text names both if
        // ll_login is absent.
        View view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onClick'");
        target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
        llLoginView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession before it
        // forwards to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPwdSetActivity target = this.target;
        // unbind may run only once, because the first call clears target and any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtVerify = null;
        target.tv_title = null;
        target.tv_label = null;
        target.tv_login = null;
        target.mLlLogin = null;

        // Removing the listener stops the view from keeping the activity alive through the
        // anonymous class.
        llLoginView.setOnClickListener(null);
        llLoginView = null;
    }
}
