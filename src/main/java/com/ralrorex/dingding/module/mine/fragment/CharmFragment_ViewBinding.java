/*
 * Connects the five view fields of CharmFragment to views in an inflated layout, then lets them
 * go. The constructor looks up each id in source and casts the view to its field's type, so it
 * needs a layout that already contains those views. unbind nulls the same fields and drops target,
 * so a binding can be released only once.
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

public class CharmFragment_ViewBinding implements Unbinder {
  private CharmFragment target;

  /**
   * Each lookup throws instead of leaving a null field when an id is absent or its view has
   * another type. The quoted description names the field in that error.
   */
  @UiThread
  public CharmFragment_ViewBinding(CharmFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target here is what makes the check above throw on any later call.
    this.target = null;

    target.rvData = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
    target.pageRefreshLayout = null;
  }
}
