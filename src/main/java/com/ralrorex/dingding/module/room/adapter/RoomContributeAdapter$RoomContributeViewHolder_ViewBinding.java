/*
 * Binds the eight view fields of a contribute-row holder, looking each id up in the row view and
 * casting it to the field's type. It clears them again on unbind. The target reference shows
 * whether bindings are live. The constructor fills it and unbind empties it, so a second unbind
 * throws instead of quietly nulling the fields again.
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

public class RoomContributeAdapter$RoomContributeViewHolder_ViewBinding implements Unbinder {
  private RoomContributeAdapter.RoomContributeViewHolder target;

  @UiThread
  public RoomContributeAdapter$RoomContributeViewHolder_ViewBinding(
      RoomContributeAdapter.RoomContributeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the row layout must match every field listed here.
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.iv_rank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mTvLevel'", LevelView.class);
    target.mTvContributeNumber = Utils.findRequiredViewAsType(source, R.id.tv_contribute_number, "field 'mTvContributeNumber'", TextView.class);
    target.rl_normal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rl_normal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomContributeAdapter.RoomContributeViewHolder target = this.target;
    // A null target means unbind already ran, so this is the only guard against double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind call hits the check above.
    this.target = null;

    target.mTvRank = null;
    target.mIvIcon = null;
    target.iv_rank = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mTvLevel = null;
    target.mTvContributeNumber = null;
    target.rl_normal = null;
  }
}
