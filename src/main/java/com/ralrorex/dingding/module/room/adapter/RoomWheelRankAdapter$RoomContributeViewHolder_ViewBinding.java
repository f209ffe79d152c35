/*
 * Binds the views of one rank-row holder from RoomWheelRankAdapter and releases them later. The
 * constructor looks up fifteen view ids in the inflated row and stores each, cast to its widget
 * type, in the matching holder field. unbind() sets every one of those fields back to null. The
 * two calls must come in that order, and unbind() can run only once per binding.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class RoomWheelRankAdapter$RoomContributeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It is non-null from construction until the first unbind(),
   * and that null state is what detects a second unbind.
   */
  private RoomWheelRankAdapter.RoomContributeViewHolder target;

  @UiThread
  public RoomWheelRankAdapter$RoomContributeViewHolder_ViewBinding(
      RoomWheelRankAdapter.RoomContributeViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from source or its view is not of the given
    // class, ButterKnife throws, and the quoted field name appears in the error message.
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mIvRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'mIvRank'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.iv_gift1 = Utils.findRequiredViewAsType(source, R.id.iv_gift1, "field 'iv_gift1'", ImageView.class);
    target.iv_gift2 = Utils.findRequiredViewAsType(source, R.id.iv_gift2, "field 'iv_gift2'", ImageView.class);
    target.iv_gift3 = Utils.findRequiredViewAsType(source, R.id.iv_gift3, "field 'iv_gift3'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.gift_num3 = Utils.findRequiredViewAsType(source, R.id.gift_num3, "field 'gift_num3'", TextView.class);
    target.gift_num2 = Utils.findRequiredViewAsType(source, R.id.gift_num2, "field 'gift_num2'", TextView.class);
    target.gift_num1 = Utils.findRequiredViewAsType(source, R.id.gift_num1, "field 'gift_num1'", TextView.class);
    target.rl_gift1 = Utils.findRequiredViewAsType(source, R.id.rl_gift1, "field 'rl_gift1'", RelativeLayout.class);
    target.rl_gift2 = Utils.findRequiredViewAsType(source, R.id.rl_gift2, "field 'rl_gift2'", RelativeLayout.class);
    target.rl_gift3 = Utils.findRequiredViewAsType(source, R.id.rl_gift3, "field 'rl_gift3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomWheelRankAdapter.RoomContributeViewHolder target = this.target;
    // A second unbind() reaches this check with a null target and fails instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the holder's fields, so neither object
    // keeps the other's views alive.
    this.target = null;

    target.mTvRank = null;
    target.mIvRank = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.iv_gift1 = null;
    target.iv_gift2 = null;
    target.iv_gift3 = null;
    target.mTvLevel = null;
    target.gift_num3 = null;
    target.gift_num2 = null;
    target.gift_num1 = null;
    target.rl_gift1 = null;
    target.rl_gift2 = null;
    target.rl_gift3 = null;
  }
}
