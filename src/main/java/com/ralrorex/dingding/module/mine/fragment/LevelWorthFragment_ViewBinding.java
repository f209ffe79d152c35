/*
 * Binds the six views of LevelWorthFragment from its inflated layout and releases them again: the
 * constructor assigns each field by id, and unbind clears them so the fragment stops referencing
 * the view tree.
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

public class LevelWorthFragment_ViewBinding implements Unbinder {
  private LevelWorthFragment target;

  @UiThread
  public LevelWorthFragment_ViewBinding(LevelWorthFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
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
    LevelWorthFragment target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.tv_experience_value = null;
    target.tv_worth_name = null;
    target.seek_bar = null;
    target.iv_level = null;
    target.ry_worth = null;
  }
}
