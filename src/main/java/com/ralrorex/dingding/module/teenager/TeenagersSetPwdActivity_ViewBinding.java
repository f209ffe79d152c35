/*
 * Connects the set-password screen's views to fields on TeenagersSetPwdActivity and sends clicks
 * on tv_forget and btn_ok to its onViewClicked. The constructor finds each view by id under the
 * source view. It keeps the two clickable views in fields so unbind can later remove their
 * listeners. unbind may run at most once, and afterwards the activity's four view fields are null.
 */
package com.ralrorex.dingding.module.teenager;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.PasswordUnderLineEditTextFour;

public class TeenagersSetPwdActivity_ViewBinding implements Unbinder {
  private TeenagersSetPwdActivity target;

  private View view7f090832;

  private View view7f0900ba;

  @UiThread
  public TeenagersSetPwdActivity_ViewBinding(TeenagersSetPwdActivity target) {
    // The window's decor view is the lookup root, so all four ids must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenagersSetPwdActivity_ViewBinding(final TeenagersSetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tv_forget' and method 'onViewClicked'");
    target.tv_forget = Utils.castView(view, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    view7f090832 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap on
    // tv_forget or btn_ok reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.pswView = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'pswView'", PasswordUnderLineEditTextFour.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenagersSetPwdActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_forget = null;
    target.btn_ok = null;
    target.pswView = null;

    view7f090832.setOnClickListener(null);
    view7f090832 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
