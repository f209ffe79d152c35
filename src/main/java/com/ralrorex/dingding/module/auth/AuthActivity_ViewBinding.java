/*
 * Connects AuthActivity's layout to its fields and routes clicks on iv_back and btn_ok to its
 * onClick through a debouncing listener. The one-argument constructor binds against the window's
 * decor view. unbind reverses all of it.
 */
package com.ralrorex.dingding.module.auth;

import android.view.View;
import android.widget.Button;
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

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View ivBackView;

  private View btnOkView;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Uses the whole window as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is absent from
    // the layout. The view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.iv_back, "field 'mIbBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another; onClick adds its own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up, cast and assigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edCard = Utils.findRequiredViewAsType(source, R.id.ed_card, "field 'edCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAuthNo = Utils.findRequiredViewAsType(source, R.id.ll_auth_no, "field 'llAuthNo'", LinearLayout.class);
    target.llAuthYes = Utils.findRequiredViewAsType(source, R.id.ll_auth_yes, "field 'llAuthYes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.tvTitle = null;
    target.edName = null;
    target.edCard = null;
    target.btnOk = null;
    target.llAuthNo = null;
    target.llAuthYes = null;

    // The listeners are removed so the views no longer call into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
