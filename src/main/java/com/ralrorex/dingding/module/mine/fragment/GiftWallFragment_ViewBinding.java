/*
 * Connects GiftWallFragment's refresh layout, grid, and empty-state icon, text and container to
 * views in an inflated layout, then releases them. The constructor looks up each id in source and
 * casts it to the field's type. unbind nulls those five fields and drops target, so a second
 * unbind throws.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftWallFragment_ViewBinding implements Unbinder {
  private GiftWallFragment target;

  /**
   * A missing id, or a view of the wrong type, makes the lookup throw. It never leaves the field
   * null. The quoted text names the field in the error.
   */
  @UiThread
  public GiftWallFragment_ViewBinding(GiftWallFragment target, View source) {
    this.target = target;

    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftWallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the fields is what the check above relies on to reject repeated
    // calls.
    this.target = null;

    target.page_refreshLayout = null;
    target.rv = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
  }
}
