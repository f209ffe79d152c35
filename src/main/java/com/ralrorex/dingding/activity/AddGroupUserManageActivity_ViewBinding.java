/*
 * Butter Knife binding for AddGroupUserManageActivity. It looks up four required views by id under
 * a root and assigns them to the activity's fields. unbind clears them and throws if called a
 * second time.
 */
package com.ralrorex.dingding.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;

public class AddGroupUserManageActivity_ViewBinding implements Unbinder {
  private AddGroupUserManageActivity target;

  @UiThread
  public AddGroupUserManageActivity_ViewBinding(AddGroupUserManageActivity target) {
    // The decor view as the root lets the lookups reach every view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGroupUserManageActivity_ViewBinding(AddGroupUserManageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the stated class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupUserManageActivity target = this.target;
    // The target is nulled on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_num = null;
    target.rv = null;
    target.ivBack = null;
  }
}
