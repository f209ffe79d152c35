/*
 * Wires each view field of a contribution-rank row holder to its view in the inflated row, and
 * clears those fields again on unbind. The constructor looks up all fourteen ids in source and
 * casts each one to the field's declared type. findRequiredViewAsType throws if an id is missing,
 * so any layout given to the holder must contain every id, including those of the block that stays
 * hidden. unbind works once: it drops target before clearing the fields, so a second call fails.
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
import com.ralrorex.dingding.custom_view.LevelView;

public class RoomRankAdapter$RoomContributeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private RoomRankAdapter.RoomContributeViewHolder target;

  @UiThread
  public RoomRankAdapter$RoomContributeViewHolder_ViewBinding(RoomRankAdapter.RoomContributeViewHolder target,
      View source) {
    this.target = target;

    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvIconTop = Utils.findRequiredViewAsType(source, R.id.iv_icon_top, "field 'mIvIconTop'", ImageView.class);
    target.iv_rank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.tv_name_top = Utils.findRequiredViewAsType(source, R.id.tv_name_top, "field 'tv_name_top'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.iv_sex_top = Utils.findRequiredViewAsType(source, R.id.iv_sex_top, "field 'iv_sex_top'", ImageView.class);
    // Ids follow the pairing x and x_top, except the normal-row level view, which is bound from
    // the id level.
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mTvLevel'", LevelView.class);
    target.mTvLevelTop = Utils.findRequiredViewAsType(source, R.id.tv_level_top, "field 'mTvLevelTop'", LevelView.class);
    target.mTvContributeNumber = Utils.findRequiredViewAsType(source, R.id.tv_contribute_number, "field 'mTvContributeNumber'", TextView.class);
    target.mTvContributeNumberTop = Utils.findRequiredViewAsType(source, R.id.tv_contribute_number_top, "field 'mTvContributeNumberTop'", TextView.class);
    target.rl_normal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rl_normal'", RelativeLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomRankAdapter.RoomContributeViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so the holder no longer
    // points into that view tree.
    target.mTvRank = null;
    target.mIvIcon = null;
    target.mIvIconTop = null;
    target.iv_rank = null;
    target.mTvName = null;
    target.tv_name_top = null;
    target.mIvSex = null;
    target.iv_sex_top = null;
    target.mTvLevel = null;
    target.mTvLevelTop = null;
    target.mTvContributeNumber = null;
    target.mTvContributeNumberTop = null;
    target.rl_normal = null;
    target.rl_top = null;
  }
}
