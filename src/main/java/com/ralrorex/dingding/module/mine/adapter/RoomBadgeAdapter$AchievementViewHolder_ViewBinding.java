/*
 * Connects a RoomBadgeAdapter.AchievementViewHolder to its inflated row. The constructor looks up
 * the iv_icon ImageView in the source view and stores it in the holder's mIvIcon, and unbind
 * clears that field again.
 */
package com.ralrorex.dingding.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class RoomBadgeAdapter$AchievementViewHolder_ViewBinding implements Unbinder {
  private RoomBadgeAdapter.AchievementViewHolder target;

  @UiThread
  public RoomBadgeAdapter$AchievementViewHolder_ViewBinding(RoomBadgeAdapter.AchievementViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBadgeAdapter.AchievementViewHolder target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
  }
}
