/*
 * Binds TeenagersForgetPwdActivity's title, account, email and both copy links by id under a root
 * view. It sends clicks on the two copy links to onViewClicked through debouncing listeners, and
 * unbind undoes the binding once.
 */
package com.ralrorex.dingding.module.teenager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class TeenagersForgetPwdActivity_ViewBinding implements Unbinder {
  private TeenagersForgetPwdActivity target;

  /**
   * Kept so unbind can remove the click listeners from the same view instances.
   */
  private View copyAccountView;
  private View copyEmailView;

  @UiThread
  public TeenagersForgetPwdActivity_ViewBinding(TeenagersForgetPwdActivity target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenagersForgetPwdActivity_ViewBinding(final TeenagersForgetPwdActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_account, "field 'tvCopyAccount' and method 'onViewClicked'");
    target.tvCopyAccount = Utils.castView(view, R.id.tv_copy_account, "field 'tvCopyAccount'", TextView.class);
    copyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The email field is bound between the two copy links; the order has no effect because each
    // lookup is independent.
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_email, "field 'tvCopyEmail' and method 'onViewClicked'");
    target.tvCopyEmail = Utils.castView(view, R.id.tv_copy_email, "field 'tvCopyEmail'", TextView.class);
    copyEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenagersForgetPwdActivity target = this.target;
    // Calling unbind twice throws instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAccount = null;
    target.tvCopyAccount = null;
    target.tvEmail = null;
    target.tvCopyEmail = null;

    // Listeners are cleared after the fields, so no later click reaches the released activity.
    copyAccountView.setOnClickListener(null);
    copyAccountView = null;
    copyEmailView.setOnClickListener(null);
    copyEmailView = null;
  }
}
