/*
 * Wires BindPhoneActivity's views from a root view into its fields, and routes taps on the delete
 * icon, the get-code text and the login button to onViewClicked. The three clickable views are
 * also kept in their own fields, so unbind can remove their listeners after clearing the
 * activity's references. The constructor must run before the activity touches any bound field, and
 * unbind may be called only once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Holds the delete-icon view so that unbind can detach its listener.
   */
  private View view2131231023;
  private View view2131232085;
  private View view2131231068;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails if its id is absent from the layout, and the quoted text names
    // the field in the error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'mIvDeletePhone' and method 'onViewClicked'");
    target.mIvDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'mIvDeletePhone'", ImageView.class);
    view2131231023 = view;
    // DebouncingOnClickListener lets only one click through at a time, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    target.et_invite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'et_invite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'mTvGetVerify' and method 'onViewClicked'");
    target.mTvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'mTvGetVerify'", TextView.class);
    view2131232085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onViewClicked'");
    target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    view2131231068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvErrorRemind = Utils.findRequiredViewAsType(source, R.id.tv_error_remind, "field 'mTvErrorRemind'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws. Clearing target first stops this binding from holding on to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mIvDeletePhone = null;
    target.mEtVerify = null;
    target.et_invite = null;
    target.mTvGetVerify = null;
    target.mLlLogin = null;
    target.mTvErrorRemind = null;

    // Listeners are removed through the stored views, because the activity's fields were already
    // set to null above.
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131232085.setOnClickListener(null);
    view2131232085 = null;
    view2131231068.setOnClickListener(null);
    view2131231068 = null;
  }
}
