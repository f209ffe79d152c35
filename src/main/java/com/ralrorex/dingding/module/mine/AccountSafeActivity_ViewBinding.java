/*
 * Binds AccountSafeActivity's annotated fields to views found under a root view and routes clicks
 * on nine views to its onClick. The constructor fills eight fields and attaches listeners; unbind
 * clears those fields, removes every listener and then refuses a second call. Each clicked view is
 * kept in its own member so unbind can reach it.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

/**
 * Holds the activity until unbind; a null target marks the bindings as already cleared.
 */
public class AccountSafeActivity_ViewBinding implements Unbinder {

    private AccountSafeActivity target;

    /**
     * These members exist only so unbind can remove each listener, since most of these views are
     * not fields on the activity.
     */
    private View rlPwdView;
    private View ivBackView;
    private View rlPhoneView;
    private View rlWeChatView;
    private View rlQqView;
    private View rlRealIdentityView;
    private View rlTeenagerView;
    private View rlCancelAccountView;
    private View rlPwdRedView;

    @UiThread
    public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
        // Uses the window's decor view as root, so the activity's content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {

        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_we_chat, "field 'mTvWeChat'", TextView.class);
        target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
        target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);

        target.tv_set_pwd = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd, "field 'tv_set_pwd'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_set_pwd_red = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd_red, "field 'tv_set_pwd_red'", TextView.class);


        // rl_pwd is both a field and a click target, so its view is found once, cast for the
        // field, then given the listener.
        View view =
                Utils.findRequiredView(source, R.id.rl_pwd, "field 'rl_pwd' and method 'onClick'");
        target.rl_pwd = Utils.castView(view, R.id.rl_pwd, "field 'rl_pwd'",
                RelativeLayout.class);
        rlPwdView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly,
        // then forwards to the shared onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // The remaining click targets are not activity fields; each view is kept only in its
        // member here.
        view =
                Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view =
                Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
        rlPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view =
                Utils.findRequiredView(source, R.id.rl_we_chat, "method 'onClick'");
        rlWeChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view =
                Utils.findRequiredView(source, R.id.rl_qq, "method 'onClick'");
        rlQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view =
                Utils.findRequiredView(source, R.id.rl_real_identity, "method 'onClick'");
        rlRealIdentityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view =
                Utils.findRequiredView(source, R.id.rl_teenager, "method 'onClick'");
        rlTeenagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view =
                Utils.findRequiredView(source, R.id.rl_cancel_account, "method 'onClick'");
        rlCancelAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view =
                Utils.findRequiredView(source, R.id.rl_pwd_red, "method 'onClick'");
        rlPwdRedView = view;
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

        AccountSafeActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls every bound field so the activity stops holding these views after unbinding.
        target.mTvPhone = null;
        target.mTvWeChat = null;
        target.mTvQq = null;
        target.mTvIdentity = null;
        target.tv_set_pwd = null;
        target.tv_title = null;
        target.tv_set_pwd_red = null;
        target.rl_pwd = null;

        // Removing each listener drops the anonymous class that captures the activity.
        rlPwdView.setOnClickListener(null);
        rlPwdView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlPhoneView.setOnClickListener(null);
        rlPhoneView = null;
        rlWeChatView.setOnClickListener(null);
        rlWeChatView = null;
        rlQqView.setOnClickListener(null);
        rlQqView = null;
        rlRealIdentityView.setOnClickListener(null);
        rlRealIdentityView = null;
        rlTeenagerView.setOnClickListener(null);
        rlTeenagerView = null;
        rlCancelAccountView.setOnClickListener(null);
        rlCancelAccountView = null;
        rlPwdRedView.setOnClickListener(null);
        rlPwdRedView = null;

    }
}
