/*
 * Binds the member grid item's icon and name fields to the views with ids iv_icon and tv_name
 * inside the item view, failing if either is missing or of another type; unbind nulls both fields
 * again.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class MemberActivity$MemberAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private MemberActivity.MemberAdapter.MemberViewHolder target;

  @UiThread
  public MemberActivity$MemberAdapter$MemberViewHolder_ViewBinding(
      MemberActivity.MemberAdapter.MemberViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity.MemberAdapter.MemberViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
  }
}
