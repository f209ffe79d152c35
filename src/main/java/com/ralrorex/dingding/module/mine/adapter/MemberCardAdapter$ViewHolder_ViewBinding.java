/*
 * Binds the member card holder's views by id into its fields for ButterKnife, and clears them
 * again on unbind. Each lookup throws an exception naming the field if the id is absent or the
 * view has another type; for example, rl_vip_big must be a LinearLayout and rl_vip_desc a
 * RelativeLayout. unbind nulls the same ten fields. The holder's iv_big and tv_vip_name are not
 * handled here, because MemberCardAdapter.ViewHolder finds them itself.
 */
package com.ralrorex.dingding.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class MemberCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberCardAdapter.ViewHolder target;

  @UiThread
  public MemberCardAdapter$ViewHolder_ViewBinding(MemberCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mIvLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_level_icon, "field 'mIvLevelIcon'", ImageView.class);
    target.mTvLevelStart = Utils.findRequiredViewAsType(source, R.id.tv_level_start, "field 'mTvLevelStart'", TextView.class);
    target.mTvLevelArrive = Utils.findRequiredViewAsType(source, R.id.tv_level_arrive, "field 'mTvLevelArrive'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTvGrowUp = Utils.findRequiredViewAsType(source, R.id.tv_grow_up, "field 'mTvGrowUp'", TextView.class);
    target.rl_vip_big = Utils.findRequiredViewAsType(source, R.id.rl_vip_big, "field 'rl_vip_big'", LinearLayout.class);
    target.rl_vip_desc = Utils.findRequiredViewAsType(source, R.id.rl_vip_desc, "field 'rl_vip_desc'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCardAdapter.ViewHolder target = this.target;
    // The null check makes a second unbind throw "Bindings already cleared." instead of quietly
    // nulling again. Clearing target first is what arms that check for later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mIvLevelIcon = null;
    target.mTvLevelStart = null;
    target.mTvLevelArrive = null;
    target.mSeekBar = null;
    target.mTvGrowUp = null;
    target.rl_vip_big = null;
    target.rl_vip_desc = null;
  }
}
