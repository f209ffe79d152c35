/*
 * Binds TeenagersActivity's fields to views found by id under a root view, and routes clicks on
 * the operator button and the change-password link to onViewClicked through debouncing listeners.
 * unbind reverses this exactly once.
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

public class TeenagersActivity_ViewBinding implements Unbinder {
  private TeenagersActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View btnOperatorView;
  private View updatePwdView;

  @UiThread
  public TeenagersActivity_ViewBinding(TeenagersActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenagersActivity_ViewBinding(final TeenagersActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleTeenager = Utils.findRequiredViewAsType(source, R.id.tv_title_teenager, "field 'tvTitleTeenager'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The same lookup fills the field and gets the click listener, so the field and the listener
    // refer to one view.
    view = Utils.findRequiredView(source, R.id.btn_operator, "field 'btnOperator' and method 'onViewClicked'");
    target.btnOperator = Utils.castView(view, R.id.btn_operator, "field 'btnOperator'", Button.class);
    btnOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_pwd, "field 'tvUpdatePwd' and method 'onViewClicked'");
    target.tvUpdatePwd = Utils.castView(view, R.id.tv_update_pwd, "field 'tvUpdatePwd'", TextView.class);
    updatePwdView = view;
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
    TeenagersActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleTeenager = null;
    target.tvContent = null;
    target.btnOperator = null;
    target.tvUpdatePwd = null;

    // Listeners are removed so the views no longer call back into the released activity.
    btnOperatorView.setOnClickListener(null);
    btnOperatorView = null;
    updatePwdView.setOnClickListener(null);
    updatePwdView = null;
  }
}
