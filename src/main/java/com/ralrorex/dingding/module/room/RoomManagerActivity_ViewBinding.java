/*
 * Butter Knife view binding for RoomManagerActivity: it finds each required view under the given
 * root, fills the activity's fields and forwards clicks from four views to onViewClicked through
 * debouncing listeners; unbind clears the fields and detaches those listeners.
 */
package com.ralrorex.dingding.module.room;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomManagerActivity_ViewBinding implements Unbinder {
  private RoomManagerActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View tvManagerView;
  private View tvHostView;
  private View ivBackView;
  private View llUploadView;

  @UiThread
  public RoomManagerActivity_ViewBinding(RoomManagerActivity target) {
    // The decor view is the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManagerActivity_ViewBinding(final RoomManagerActivity target, View source) {
    this.target = target;

    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvItem'", RecyclerView.class);
    View view;
    // tv_manager is both a field and a click target, so it is looked up once with findRequiredView
    // and cast to TextView with castView, and that same view gets the listener; either call throws
    // if the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    tvManagerView = view;
    // Debouncing drops further clicks until the main thread has handled the first, so a fast
    // double tap on a tab is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_host, "field 'tvHost' and method 'onViewClicked'");
    target.tvHost = Utils.castView(view, R.id.tv_host, "field 'tvHost'", TextView.class);
    tvHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload, "method 'onViewClicked'");
    llUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerActivity target = this.target;
    // Calling unbind twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItem = null;
    target.tvManager = null;
    target.tvHost = null;
    target.empty = null;
    target.pageRefreshLayout = null;

    // Detaching the listeners releases the handlers that hold the activity.
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    tvHostView.setOnClickListener(null);
    tvHostView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llUploadView.setOnClickListener(null);
    llUploadView = null;
  }
}
