/*
 * Binds the five views of a NearbyViewHolder from its item view and clears them on unbind. These
 * are the icon, name, sex icon, distance text and add-friend text. The constructor fills all five
 * by resource id, and unbind nulls them once.
 */
package com.ralrorex.dingding.module.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class SquareAdapter$NearbyAdapter$NearbyViewHolder_ViewBinding implements Unbinder {
  private SquareAdapter.NearbyAdapter.NearbyViewHolder target;

  @UiThread
  public SquareAdapter$NearbyAdapter$NearbyViewHolder_ViewBinding(
      SquareAdapter.NearbyAdapter.NearbyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from source or has a different view
    // class, so the layout must keep all five ids.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'mTvAddFriend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareAdapter.NearbyAdapter.NearbyViewHolder target = this.target;
    // unbind works once; the null target left by the first call makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mTvDistance = null;
    target.mTvAddFriend = null;
  }
}
