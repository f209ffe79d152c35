/*
 * Connects LoginPwdSetTwoActivity to its layout by finding the password field, three text views
 * and the ll_login container, and placing them in the activity's package-private fields. Clicks on
 * ll_login go through a debouncing listener to the activity's onClick. unbind clears those fields
 * and the listener, so views and the activity can be released after teardown.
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

public class LoginPwdSetTwoActivity_ViewBinding implements Unbinder {
    private LoginPwdSetTwoActivity target;

    /**
     * Kept in this class so the listener can be removed in unbind even after the target fields
     * have been nulled.
     */
    private View llLoginView;

    @UiThread
    public LoginPwdSetTwoActivity_ViewBinding(LoginPwdSetTwoActivity target) {
        // Searches from the window's decor view, which requires setContentView to have run, as it
        // does just before ButterKnife.bind in doSetContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPwdSetTwoActivity_ViewBinding(final LoginPwdSetTwoActivity target, View source) {
        this.target = target;

        target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        // Found once and used both as mLlLogin and as the click source, so the error text names
        // both if ll_login is missing.
        View view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onClick'");
        target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
        llLoginView = view;
        // Repeat clicks in quick succession are dropped here before they reach onClick, which also
        // applies its own fast-click check.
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
        LoginPwdSetTwoActivity target = this.target;
        // Calling unbind a second time throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtVerify = null;
        target.tv_title = null;
        target.tv_label = null;
        target.tv_login = null;
        target.mLlLogin = null;

        // Detaching the listener breaks the reference from the view back to the activity held by
        // the anonymous class.
        llLoginView.setOnClickListener(null);
        llLoginView = null;
    }
}
