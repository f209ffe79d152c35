/*
 * Fills RoomVipFragment's view fields from an inflated layout and clears them again.
 * ButterKnife.bind(this, view) in the fragment builds one of these, and unbind undoes it.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomVipFragment_ViewBinding implements Unbinder {
  private RoomVipFragment target;

  @UiThread
  public RoomVipFragment_ViewBinding(RoomVipFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type, so
    // the layout must contain all seven views.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.ll_open_vip = Utils.findRequiredViewAsType(source, R.id.ll_open_vip, "field 'll_open_vip'", LinearLayout.class);
    target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomVipFragment target = this.target;
    // A second unbind call fails with IllegalStateException because the target reference is
    // dropped first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, which is why the fragment's finishFresh checks
    // page_refreshLayout for null.
    target.rv = null;
    target.page_refreshLayout = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
    target.ll_open_vip = null;
    target.btn_open = null;
  }
}
