/*
 * Connects AuthExchangeActivity's layout to its eight view fields. Five of them, the two
 * front-photo views, the two back-photo views and btn_ok, forward clicks to the activity's
 * onClick. The name and ID views are bound as plain TextViews. unbind clears every field and
 * listener exactly once.
 */
package com.ralrorex.dingding.module.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class AuthExchangeActivity_ViewBinding implements Unbinder {
  private AuthExchangeActivity target;

  private View ivRightView;

  private View ivRight1View;

  private View ivBankView;

  private View ivBank1View;

  private View btnOkView;

  @UiThread
  public AuthExchangeActivity_ViewBinding(AuthExchangeActivity target) {
    // Looks up every id from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthExchangeActivity_ViewBinding(final AuthExchangeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_1, "field 'iv_right_1' and method 'onClick'");
    target.iv_right_1 = Utils.castView(view, R.id.iv_right_1, "field 'iv_right_1'", ImageView.class);
    ivRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id iv_bank is assigned to the field iv_back, and iv_bank_1 to iv_back_1,
    // matching the activity's own field names.
    view = Utils.findRequiredView(source, R.id.iv_bank, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_bank, "field 'iv_back'", ImageView.class);
    ivBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bank_1, "field 'iv_back_1' and method 'onClick'");
    target.iv_back_1 = Utils.castView(view, R.id.iv_bank_1, "field 'iv_back_1'", ImageView.class);
    ivBank1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle, ed_name and ed_id have no click handler, so they are only found and cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", TextView.class);
    target.ed_id = Utils.findRequiredViewAsType(source, R.id.ed_id, "field 'ed_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthExchangeActivity target = this.target;
    // Calling unbind again after the target is cleared throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_right = null;
    target.iv_right_1 = null;
    target.iv_back = null;
    target.iv_back_1 = null;
    target.tvTitle = null;
    target.btnOk = null;
    target.ed_name = null;
    target.ed_id = null;

    // Removing each listener stops the views from calling onClick on the activity once it is
    // unbound.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivRight1View.setOnClickListener(null);
    ivRight1View = null;
    ivBankView.setOnClickListener(null);
    ivBankView = null;
    ivBank1View.setOnClickListener(null);
    ivBank1View = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
