/*
 * Connects PhoneNumberVerifyActivity's annotated fields to views in its layout and forwards clicks
 * on the back, countdown and next views to its onClick, which tells them apart by id. The
 * constructor fills the activity's fields and keeps the clickable views in fields of its own.
 * unbind later clears both, so the activity's view fields are null afterwards.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.PasswordUnderLineEditTextFour;

public class PhoneNumberVerifyActivity_ViewBinding implements Unbinder {
  private PhoneNumberVerifyActivity target;

  /**
   * This field and the two below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view7f090244;

  private View view7f0907ed;

  private View view7f0908c2;

  @UiThread
  public PhoneNumberVerifyActivity_ViewBinding(PhoneNumberVerifyActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneNumberVerifyActivity_ViewBinding(final PhoneNumberVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, instead of leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f090244 = view;
    // The debouncing listener drops repeated taps before calling the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.code, "field 'mEtVerify'", PasswordUnderLineEditTextFour.class);
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown' and method 'onClick'");
    target.mTvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    view7f0907ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", LinearLayout.class);
    view7f0908c2 = view;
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
    PhoneNumberVerifyActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvPhoneNumber = null;
    target.mEtVerify = null;
    target.mTvCountDown = null;
    target.mTvNext = null;

    // Removing the listeners drops the anonymous listeners, and with them their captured reference
    // to the activity.
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
    view7f0907ed.setOnClickListener(null);
    view7f0907ed = null;
    view7f0908c2.setOnClickListener(null);
    view7f0908c2 = null;
  }
}
