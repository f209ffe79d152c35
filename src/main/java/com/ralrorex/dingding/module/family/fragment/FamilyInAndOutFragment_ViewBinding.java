/*
 * Binds the fragment's rv and page_refreshLayout fields to views found in the inflated layout, and
 * clears them again on unbind.
 */
package com.ralrorex.dingding.module.family.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyInAndOutFragment_ViewBinding implements Unbinder {
  private FamilyInAndOutFragment target;

  @UiThread
  public FamilyInAndOutFragment_ViewBinding(FamilyInAndOutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view id is missing or the view has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyInAndOutFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.page_refreshLayout = null;
  }
}
