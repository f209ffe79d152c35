/*
 * Looks up nine LoginActivity views by id under a root view and assigns them to its fields, and
 * unbind clears those fields again. No click listeners are attached here, so LoginActivity must
 * wire its own taps. unbind may be called only once, after which the activity's bound fields are
 * null.
 */
package com.ralrorex.dingding.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The phone-login entry is a LinearLayout, not a TextView, despite its field name. A missing
    // id or a wrong type makes the lookup fail.
    target.mTvLoginPhone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'mTvLoginPhone'", LinearLayout.class);
    target.mTvLoginWx = Utils.findRequiredViewAsType(source, R.id.tv_login_wx, "field 'mTvLoginWx'", TextView.class);
    target.mTvLoginQq = Utils.findRequiredViewAsType(source, R.id.tv_login_qq, "field 'mTvLoginQq'", TextView.class);
    target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    target.mTvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.ivWeixinLast = Utils.findRequiredViewAsType(source, R.id.iv_weixin_last, "field 'ivWeixinLast'", ImageView.class);
    target.ivQqLast = Utils.findRequiredViewAsType(source, R.id.iv_qq_last, "field 'ivQqLast'", ImageView.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLoginPhone = null;
    target.mTvLoginWx = null;
    target.mTvLoginQq = null;
    target.mTvUserAgreement = null;
    target.mTvPrivacy = null;
    target.tv_login = null;
    target.ivWeixinLast = null;
    target.ivQqLast = null;
    target.cb_agree = null;
  }
}
