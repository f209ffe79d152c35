/*
 * Binds the title and confirm views of LogoutAccountIntroActivity and sends taps on the confirm
 * and back views to its onClick. Both clickable views are kept so that unbind can remove their
 * listeners, and unbind throws if it is called twice.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class LogoutAccountIntroActivity_ViewBinding implements Unbinder {
  private LogoutAccountIntroActivity target;

  private View sureView;

  private View backView;

  @UiThread
  public LogoutAccountIntroActivity_ViewBinding(LogoutAccountIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutAccountIntroActivity_ViewBinding(final LogoutAccountIntroActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_sure is both a field and a click target, so the view is found once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back has no field in the activity, only the onClick binding, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // This listener shares the debounce with the confirm listener, so quick taps on both views
    // deliver only the first.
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
    LogoutAccountIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.tv_sure = null;

    // Detaching the listeners stops later taps from reaching the activity after unbind.
    sureView.setOnClickListener(null);
    sureView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
