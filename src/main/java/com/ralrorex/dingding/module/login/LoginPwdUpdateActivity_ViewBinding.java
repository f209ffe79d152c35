/*
 * Looks up the activity's views in a given root, stores them in the activity's fields and routes
 * clicks on the forgot-password link, the submit row and the three eye icons to the activity's
 * onClick. The five clickable views are also kept here so unbind can detach their listeners.
 * Unbind then clears the activity's view fields, and the binder refuses a second unbind.
 */
package com.ralrorex.dingding.module.login;

import android.view.View;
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

public class LoginPwdUpdateActivity_ViewBinding implements Unbinder {
  private LoginPwdUpdateActivity target;

  private View tvForgetPwdView;
  private View llLoginView;
  private View ivEyeNew2View;
  private View ivEyeNewView;
  private View ivEyePreView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public LoginPwdUpdateActivity_ViewBinding(LoginPwdUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwdUpdateActivity_ViewBinding(final LoginPwdUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.et_pwd_pre = Utils.findRequiredViewAsType(source, R.id.et_pwd_pre, "field 'et_pwd_pre'", EditText.class);
    target.et_pwd_new = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'et_pwd_new'", EditText.class);
    target.et_pwd_new2 = Utils.findRequiredViewAsType(source, R.id.et_pwd_new_2, "field 'et_pwd_new2'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
    target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    tvForgetPwdView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its posted
    // reset, then passes the view to onClick, which dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onClick'");
    target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_new_2, "field 'iv_eye_new_2' and method 'onClick'");
    target.iv_eye_new_2 = Utils.castView(view, R.id.iv_eye_new_2, "field 'iv_eye_new_2'", ImageView.class);
    ivEyeNew2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_new, "field 'iv_eye_new' and method 'onClick'");
    target.iv_eye_new = Utils.castView(view, R.id.iv_eye_new, "field 'iv_eye_new'", ImageView.class);
    ivEyeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_pre, "field 'iv_eye_pre' and method 'onClick'");
    target.iv_eye_pre = Utils.castView(view, R.id.iv_eye_pre, "field 'iv_eye_pre'", ImageView.class);
    ivEyePreView = view;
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
    LoginPwdUpdateActivity target = this.target;
    // A second unbind throws because target is cleared on the first; target is nulled before its
    // fields so the binder holds no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd_pre = null;
    target.et_pwd_new = null;
    target.et_pwd_new2 = null;
    target.tv_title = null;
    target.tv_login = null;
    target.tv_forget_pwd = null;
    target.mLlLogin = null;
    target.iv_eye_new_2 = null;
    target.iv_eye_new = null;
    target.iv_eye_pre = null;

    // Listeners are removed from the kept views so they no longer call back into the released
    // activity.
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    ivEyeNew2View.setOnClickListener(null);
    ivEyeNew2View = null;
    ivEyeNewView.setOnClickListener(null);
    ivEyeNewView = null;
    ivEyePreView.setOnClickListener(null);
    ivEyePreView = null;
  }
}
