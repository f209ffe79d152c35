/*
 * Butter Knife binding for RoomManagerAddActivity: the constructor looks up the four annotated
 * views in the layout, assigns them to the Activity's fields and wires the cancel button to
 * onViewClicked. unbind clears those fields and the click listener, and it can run only once.
 */
package com.ralrorex.dingding.module.room;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomManagerAddActivity_ViewBinding implements Unbinder {
  private RoomManagerAddActivity target;

  /**
   * Kept so unbind can detach the listener from the cancel view.
   */
  private View view7f0907c1;

  @UiThread
  public RoomManagerAddActivity_ViewBinding(RoomManagerAddActivity target) {
    // With no source view given, the lookup starts from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManagerAddActivity_ViewBinding(final RoomManagerAddActivity target, View source) {
    this.target = target;

    View view;
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f0907c1 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerAddActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItem = null;
    target.empty = null;
    target.etSearch = null;
    target.pageRefreshLayout = null;

    // Removing the listener drops the listener's reference to the Activity.
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
  }
}
