/*
 * Connects LevelInfoFragment's avatar, experience text, progress bar and LevelView to views in an
 * inflated layout, then releases them. unbind nulls those four fields and drops target.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.LevelView;

public class LevelInfoFragment_ViewBinding implements Unbinder {
  private LevelInfoFragment target;

  /**
   * Each lookup throws when its id is missing or the view is of another type, naming the field
   * given in quotes.
   */
  @UiThread
  public LevelInfoFragment_ViewBinding(LevelInfoFragment target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.tv_experience_value = Utils.findRequiredViewAsType(source, R.id.tv_experience_value, "field 'tv_experience_value'", TextView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    target.level_view = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'level_view'", LevelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes the check above throw on any repeated unbind.
    this.target = null;

    target.mIvIcon = null;
    target.tv_experience_value = null;
    target.seek_bar = null;
    target.level_view = null;
  }
}
