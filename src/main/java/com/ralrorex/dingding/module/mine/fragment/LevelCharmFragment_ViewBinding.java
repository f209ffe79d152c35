/*
 * Connects LevelCharmFragment's avatar, experience text, level name, progress bar, badge and tier
 * grid to views in an inflated layout, then releases them. The constructor looks up each id in
 * source and casts the view to its field's type. unbind nulls those six fields and drops target,
 * so a binding can only be released once.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class LevelCharmFragment_ViewBinding implements Unbinder {
  private LevelCharmFragment target;

  /**
   * A lookup throws when its id is missing or the view's type differs from the field's, so no
   * field is left null. The quoted text names the field.
   */
  @UiThread
  public LevelCharmFragment_ViewBinding(LevelCharmFragment target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.tv_experience_value = Utils.findRequiredViewAsType(source, R.id.tv_experience_value, "field 'tv_experience_value'", TextView.class);
    target.tv_worth_name = Utils.findRequiredViewAsType(source, R.id.tv_worth_name, "field 'tv_worth_name'", TextView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.ry_worth = Utils.findRequiredViewAsType(source, R.id.ry_worth, "field 'ry_worth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelCharmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the null check reject any second unbind.
    this.target = null;

    target.mIvIcon = null;
    target.tv_experience_value = null;
    target.tv_worth_name = null;
    target.seek_bar = null;
    target.iv_level = null;
    target.ry_worth = null;
  }
}
