/*
 * Looks up PhoneLoginPwdActivity's views by id under a root view, stores them in the activity's
 * fields, and attaches debounced click listeners that all forward to the activity's single onClick
 * method. The constructor does all lookups and listener wiring in one pass. unbind reverses that
 * work in a fixed order: it marks the binding cleared, drops the activity's view references, then
 * detaches the listeners. The binding owns the listener views it records. The activity owns the
 * fields, which are valid only between construction and unbind.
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
 * Connects PhoneLoginPwdActivity's annotated fields and click handlers to the views in its layout.
 */
public class PhoneLoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null as its already-cleared marker, so a
   * second unbind throws instead of quietly doing nothing.
   */
  private PhoneLoginPwdActivity target;

  /**
   * Views that received a click listener, kept only so unbind can detach it again. Plain fields
   * such as cb_agree or mEtPhone have no entry here because nothing was attached to them.
   */
  private View view_iv_back;
  private View view_iv_delete_phone;
  private View view_iv_eye;
  private View view_ll_login;
  private View view_tv_comment_right;
  private View view_tv_forget_pwd;
  private View view_tv_login_qq;
  private View view_tv_login_wx;
  private View view_tv_user_agreement;
  private View view_tv_privacy;

  @UiThread
  public PhoneLoginPwdActivity_ViewBinding(PhoneLoginPwdActivity target) {
    // The window's decor view becomes the search root, so every id is looked up across the whole
    // window. The activity's content view must already be set, or the first required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginPwdActivity_ViewBinding(final PhoneLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is absent. castView
    // then throws if the view is not a BackButton, so layout ids and field types must change
    // together.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.iv_back, "field 'mIbBack'", BackButton.class);
    view_iv_back = view;
    // Ten views share target.onClick, so the activity has to tell them apart by the view it
    // receives, usually by its id. The debouncing listener ignores further clicks until its
    // re-enable step has run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field and no listener are found and cast in one step.
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'mIvDeletePhone' and method 'onClick'");
    target.mIvDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'mIvDeletePhone'", ImageView.class);
    view_iv_delete_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClick'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    view_iv_eye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvErrorRemind = Utils.findRequiredViewAsType(source, R.id.tv_error_remind, "field 'mTvErrorRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onClick'");
    target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    view_ll_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
    target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    view_tv_forget_pwd = view;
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
    view = Utils.findRequiredView(source, R.id.tv_login_wx, "field 'mTvLoginWx' and method 'onClick'");
    target.mTvLoginWx = Utils.castView(view, R.id.tv_login_wx, "field 'mTvLoginWx'", TextView.class);
    view_tv_login_wx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_comment_right, "field 'tv_comment_right' and method 'onClick'");
    target.tv_comment_right = Utils.castView(view, R.id.tv_comment_right, "field 'tv_comment_right'", TextView.class);
    view_tv_comment_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call once, on the UI thread, when the activity no longer needs its views. The steps run in
   * this order: clear target so a repeat call fails, null the activity's fields, then detach the
   * listeners.
   */
  @CallSuper
  @Override
  public void unbind() {
    PhoneLoginPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no reference to the layout's views, so the views
    // can be collected even while the activity object lives on.
    target.mIbBack = null;
    target.cb_agree = null;
    target.mEtPhone = null;
    target.mIvDeletePhone = null;
    target.mEtVerify = null;
    target.iv_eye = null;
    target.mTvErrorRemind = null;
    target.mLlLogin = null;
    target.tv_login = null;
    target.tv_forget_pwd = null;
    target.mTvLoginQq = null;
    target.mTvLoginWx = null;
    target.mTvUserAgreement = null;
    target.mTvPrivacy = null;
    target.tv_comment_right = null;

    // Each anonymous listener captures the final target parameter, so a view that outlives the
    // binding would keep the activity reachable. Clearing the listener breaks that link. These
    // fields cannot be null here, because the constructor either assigned them all or threw before
    // returning.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_delete_phone.setOnClickListener(null);
    view_iv_delete_phone = null;
    view_iv_eye.setOnClickListener(null);
    view_iv_eye = null;
    view_ll_login.setOnClickListener(null);
    view_ll_login = null;
    view_tv_comment_right.setOnClickListener(null);
    view_tv_comment_right = null;
    view_tv_forget_pwd.setOnClickListener(null);
    view_tv_forget_pwd = null;
    view_tv_login_qq.setOnClickListener(null);
    view_tv_login_qq = null;
    view_tv_login_wx.setOnClickListener(null);
    view_tv_login_wx = null;
    view_tv_user_agreement.setOnClickListener(null);
    view_tv_user_agreement = null;
    view_tv_privacy.setOnClickListener(null);
    view_tv_privacy = null;
  }
}
