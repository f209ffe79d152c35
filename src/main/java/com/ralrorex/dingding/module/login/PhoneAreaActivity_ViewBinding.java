/*
 * ButterKnife binding for PhoneAreaActivity. The constructor finds the list and title views in the
 * root and stores them on the activity; unbind sets them back to null and can run only once.
 */
package com.ralrorex.dingding.module.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

/**
 * Connects PhoneAreaActivity's annotated fields and click handlers to the views in its layout.
 */
public class PhoneAreaActivity_ViewBinding implements Unbinder {
  private PhoneAreaActivity target;

  @UiThread
  public PhoneAreaActivity_ViewBinding(PhoneAreaActivity target) {
    // The decor view is used as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneAreaActivity_ViewBinding(final PhoneAreaActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PhoneAreaActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTitle = null;
  }
}
