/*
 * Finds GuildRoomFragment's views in an inflated layout and stores them in the fragment's
 * package-visible fields. Clicks on the search box and the search label are forwarded to the
 * fragment's onViewClicked through debouncing listeners, so rapid repeated taps collapse into one
 * call. unbind clears the fields and listeners and may be called only once.
 */
package com.ralrorex.dingding.module.guild.fragment;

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

public class GuildRoomFragment_ViewBinding implements Unbinder {
  private GuildRoomFragment target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View etSearchClickView;
  private View rlSearchLabelClickView;

  @UiThread
  public GuildRoomFragment_ViewBinding(final GuildRoomFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing from the layout, and the message names the
    // field and method involved.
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
    GuildRoomFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlSearchLabel = null;
    target.rv = null;
    target.page_refreshLayout = null;

    // Removing the listeners stops the views from holding the fragment through the callbacks.
    etSearchClickView.setOnClickListener(null);
    etSearchClickView = null;
    rlSearchLabelClickView.setOnClickListener(null);
    rlSearchLabelClickView = null;
  }
}
