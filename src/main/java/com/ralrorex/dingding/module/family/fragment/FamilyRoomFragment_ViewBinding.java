/*
 * Binds FamilyRoomFragment's search box, search label, list and refresh layout to its fields, and
 * wires the box and label to onViewClicked through debounced click listeners. unbind nulls the
 * fields and detaches both listeners.
 */
package com.ralrorex.dingding.module.family.fragment;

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

public class FamilyRoomFragment_ViewBinding implements Unbinder {
  private FamilyRoomFragment target;

  private View etSearchClickView;

  private View rlSearchLabelClickView;

  @UiThread
  public FamilyRoomFragment_ViewBinding(final FamilyRoomFragment target, View source) {
    this.target = target;

    View view;
    // The search box is kept both as a field and as a click view, so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.rl_search_label, "field 'rlSearchLabel' and method 'onViewClicked'");
    target.rlSearchLabel = Utils.castView(view, R.id.rl_search_label, "field 'rlSearchLabel'", RelativeLayout.class);
    rlSearchLabelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyRoomFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlSearchLabel = null;
    target.rv = null;
    target.page_refreshLayout = null;

    // Removing the listeners drops the views' references to the fragment.
    etSearchClickView.setOnClickListener(null);
    etSearchClickView = null;
    rlSearchLabelClickView.setOnClickListener(null);
    rlSearchLabelClickView = null;
  }
}
