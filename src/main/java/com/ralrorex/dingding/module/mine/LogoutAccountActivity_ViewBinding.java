/*
 * Binds the six annotated views of LogoutAccountActivity and routes taps on the back and logout
 * views to its onClick. The two clickable views are kept in fields so that unbind can detach their
 * listeners after nulling the activity's fields. unbind may run only once.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class LogoutAccountActivity_ViewBinding implements Unbinder {
  private LogoutAccountActivity target;

  /**
   * Held only so that unbind can remove the click listener and drop the reference.
   */
  private View ivBackView;

  private View tvLogoutView;

  @UiThread
  public LogoutAccountActivity_ViewBinding(LogoutAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutAccountActivity_ViewBinding(final LogoutAccountActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method and appears in the exception thrown if
    // the id is missing; castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run its reset, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvLogoutReason = Utils.findRequiredViewAsType(source, R.id.rv_logout_reason, "field 'mRvLogoutReason'", RecyclerView.class);
    target.mEtContentDesc = Utils.findRequiredViewAsType(source, R.id.et_content_desc, "field 'mEtContentDesc'", EditText.class);
    target.mTvContentNumber = Utils.findRequiredViewAsType(source, R.id.tv_content_number, "field 'mTvContentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    tvLogoutView = view;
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
    LogoutAccountActivity target = this.target;
    // Clearing target first makes a second call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRvLogoutReason = null;
    target.mEtContentDesc = null;
    target.mTvContentNumber = null;
    target.mTvLogout = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
