/*
 * Binds the badge row holder's views to its layout for ButterKnife, then releases them. The
 * constructor finds each view by id in the row and stores it in the holder's package-private
 * fields. unbind clears the same seven fields. Binding happens once, and unbind may follow at most
 * once.
 */
package com.ralrorex.dingding.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class BadgeListAdapter$AchievementChildViewHolder_ViewBinding implements Unbinder {
  private BadgeListAdapter.AchievementChildViewHolder target;

  @UiThread
  public BadgeListAdapter$AchievementChildViewHolder_ViewBinding(
      BadgeListAdapter.AchievementChildViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the row or
    // the view has another type, so a layout edit that drops or retypes a view fails at bind time.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'mTvGet'", TextView.class);
    target.mTvAdorn = Utils.findRequiredViewAsType(source, R.id.tv_adorn, "field 'mTvAdorn'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mLlUnAdorn = Utils.findRequiredViewAsType(source, R.id.ll_un_adorn, "field 'mLlUnAdorn'", LinearLayout.class);
    target.ll_seek_bar = Utils.findRequiredViewAsType(source, R.id.ll_seek_bar, "field 'll_seek_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeListAdapter.AchievementChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call hits the null check and throws.
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvGet = null;
    target.mTvAdorn = null;
    target.mSeekBar = null;
    target.mLlUnAdorn = null;
    target.ll_seek_bar = null;
  }
}
