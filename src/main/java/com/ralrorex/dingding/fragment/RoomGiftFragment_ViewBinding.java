/*
 * Binds nine views of a RoomGiftFragment layout onto the fragment's fields, then clears them
 * again: the pager, the dot row, the red dot, the containers and the empty-state views. The
 * constructor finds each view by resource id under the root view and casts it to the field's type,
 * so a missing view or one of the wrong type fails when the fragment binds. unbind sets the same
 * nine fields to null and drops the fragment reference.
 */
package com.ralrorex.dingding.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class RoomGiftFragment_ViewBinding implements Unbinder {
  /**
   * Held only from construction until unbind, which sets it to null.
   */
  private RoomGiftFragment target;

  @UiThread
  public RoomGiftFragment_ViewBinding(RoomGiftFragment target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.gift_popup_viewpager, "field 'mViewpager'", ViewPager.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
    target.mIvRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'mIvRed'", ImageView.class);
    target.rl_dot = Utils.findRequiredViewAsType(source, R.id.rl_dot, "field 'rl_dot'", RelativeLayout.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.rlGiftContent = Utils.findRequiredViewAsType(source, R.id.rl_gift_content, "field 'rlGiftContent'", RelativeLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomGiftFragment target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mLlDot = null;
    target.mIvRed = null;
    target.rl_dot = null;
    target.rl_content = null;
    target.rlGiftContent = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
  }
}
