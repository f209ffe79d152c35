/*
 * Butter Knife view binding for RoomBlackActivity: the constructor looks up each required view by
 * id, stores it in the activity's fields and wires three clickable containers to onViewClicked;
 * unbind reverses all of it.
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

public class RoomBlackActivity_ViewBinding implements Unbinder {
  private RoomBlackActivity target;

  /**
   * Kept only so unbind can detach the listeners from these views.
   */
  private View llKickOutView;
  private View llForbiddenView;
  private View ivBackView;

  @UiThread
  public RoomBlackActivity_ViewBinding(RoomBlackActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomBlackActivity_ViewBinding(final RoomBlackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvItem'", RecyclerView.class);
    target.tv_forbidden = Utils.findRequiredViewAsType(source, R.id.tv_forbidden, "field 'tv_forbidden'", TextView.class);
    target.tv_kick_out = Utils.findRequiredViewAsType(source, R.id.tv_kick_out, "field 'tv_kick_out'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_kick_out, "method 'onViewClicked'");
    llKickOutView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forbidden, "method 'onViewClicked'");
    llForbiddenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    RoomBlackActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItem = null;
    target.tv_forbidden = null;
    target.tv_kick_out = null;
    target.empty = null;
    target.pageRefreshLayout = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // click handlers.
    llKickOutView.setOnClickListener(null);
    llKickOutView = null;
    llForbiddenView.setOnClickListener(null);
    llForbiddenView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
