/*
 * ButterKnife binding for PhoneLoginActivity, built once with the activity or a root view. The
 * constructor looks up each view by id and casts it into the activity's field. For clickable views
 * it also installs a listener that calls the activity's single onClick with the tapped view, so
 * onClick must tell them apart by id. unbind reverses every step: it clears the fields, removes
 * the listeners and drops its own references, and may run only once.
 */
package com.ralrorex.dingding.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;

/**
 * Connects PhoneLoginActivity's annotated fields and click handlers to the views in its layout.
 */
public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  /**
   * The clickable views are kept here apart from the activity's fields because unbind still needs
   * them to remove the listeners after those fields are cleared; tv_login_pwd has no field at all.
   */
  private View view_iv_back;
  private View view_ll_login;
  private View view_tv_get_verify;
  private View view_tv_login_pwd;
  private View view_tv_login_wx;
  private View view_tv_login_qq;
  private View view_iv_delete_phone;
  private View view_tv_user_agreement;
  private View view_tv_privacy;
  private View view_tv_eara;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the text names the field and method for
    // that error. castView then throws if the view is not of the field's type.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onClick'");
    target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    view_ll_login = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any such
    // listener until the main thread handles a posted re-enable. This blocks double taps within
    // the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the tapped view unchanged to the same onClick.
        target.onClick(p0);
      }
    });
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_comment_right = Utils.findRequiredViewAsType(source, R.id.tv_comment_right, "field 'tv_comment_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.iv_back, "field 'mIbBack'", BackButton.class);
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These WeChat and QQ buttons reach the phone login screen's own onClick, not LoginActivity's.
    view = Utils.findRequiredView(source, R.id.tv_login_wx, "field 'mTvLoginWx' and method 'onClick'");
    target.mTvLoginWx = Utils.castView(view, R.id.tv_login_wx, "field 'mTvLoginWx'", TextView.class);
    view_tv_login_wx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eara, "field 'tv_eara' and method 'onClick'");
    target.tv_eara = Utils.castView(view, R.id.tv_eara, "field 'tv_eara'", TextView.class);
    view_tv_eara = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "field 'mTvLoginQq' and method 'onClick'");
    target.mTvLoginQq = Utils.castView(view, R.id.tv_login_qq, "field 'mTvLoginQq'", TextView.class);
    view_tv_login_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields with no click handler are looked up and cast in a single call.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    target.et_invite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'et_invite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'mIvDeletePhone' and method 'onClick'");
    target.mIvDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'mIvDeletePhone'", ImageView.class);
    view_iv_delete_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'mTvGetVerify' and method 'onClick'");
    target.mTvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'mTvGetVerify'", TextView.class);
    view_tv_get_verify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvErrorRemind = Utils.findRequiredViewAsType(source, R.id.tv_error_remind, "field 'mTvErrorRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onClick'");
    target.mTvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    view_tv_user_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'mTvPrivacy' and method 'onClick'");
    target.mTvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    view_tv_privacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    // This view is bound for its click only, so nothing on the activity points at it.
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onClick'");
    view_tv_login_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // A second unbind, or one after the target is gone, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the check above catches any later call.
    this.target = null;

    // Clearing the fields releases the views the activity held.
    target.mLlLogin = null;
    target.tv_login = null;
    target.tv_comment_right = null;
    target.mIbBack = null;
    target.mTvLoginWx = null;
    target.tv_eara = null;
    target.mTvLoginQq = null;
    target.mEtPhone = null;
    target.mEtVerify = null;
    target.et_invite = null;
    target.mIvDeletePhone = null;
    target.mTvGetVerify = null;
    target.mTvErrorRemind = null;
    target.mTvUserAgreement = null;
    target.mTvPrivacy = null;
    target.cb_agree = null;

    // Each anonymous listener captures the target, so a view that outlives this binding would
    // otherwise keep the activity reachable. The listener is removed first and then the reference
    // is dropped.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_ll_login.setOnClickListener(null);
    view_ll_login = null;
    view_tv_get_verify.setOnClickListener(null);
    view_tv_get_verify = null;
    view_tv_login_pwd.setOnClickListener(null);
    view_tv_login_pwd = null;
    view_tv_login_wx.setOnClickListener(null);
    view_tv_login_wx = null;
    view_tv_login_qq.setOnClickListener(null);
    view_tv_login_qq = null;
    view_iv_delete_phone.setOnClickListener(null);
    view_iv_delete_phone = null;
    view_tv_user_agreement.setOnClickListener(null);
    view_tv_user_agreement = null;
    view_tv_privacy.setOnClickListener(null);
    view_tv_privacy = null;
    view_tv_eara.setOnClickListener(null);
    view_tv_eara = null;
  }
}
