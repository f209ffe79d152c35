/*
 * Fills the four view fields of a theme row holder with views looked up by id in the row, and
 * clears them again on unbind; each lookup's string names the field so a failed lookup reports
 * which one broke.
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

public class ThemeAdapter$ThemeViewHolder_ViewBinding implements Unbinder {
  private ThemeAdapter.ThemeViewHolder target;

  @UiThread
  public ThemeAdapter$ThemeViewHolder_ViewBinding(ThemeAdapter.ThemeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is of another type, so a
    // layout change that drops or retypes a view fails here at bind time.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLll'", RelativeLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeAdapter.ThemeViewHolder target = this.target;
    // Because the target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views.
    target.mTvName = null;
    target.mLll = null;
    target.iv_icon = null;
    target.iv_select = null;
  }
}
