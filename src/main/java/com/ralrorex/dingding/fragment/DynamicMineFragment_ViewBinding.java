/*
 * Binds four views of a DynamicMineFragment layout onto its fields and later clears them. The
 * constructor finds each view by id under the root view and casts it, so a missing or mistyped
 * view fails at bind time. unbind sets the fields to null and throws if it is called a second
 * time.
 */
package com.ralrorex.dingding.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class DynamicMineFragment_ViewBinding implements Unbinder {
  private DynamicMineFragment target;

  @UiThread
  public DynamicMineFragment_ViewBinding(DynamicMineFragment target, View source) {
    this.target = target;

    target.mRvSquare = Utils.findRequiredViewAsType(source, R.id.rv_square, "field 'mRvSquare'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    // The empty-state container bound here is a NestedScrollView, while DynamicFragment binds the
    // same id as a RelativeLayout, so this layout must use a NestedScrollView.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSquare = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
  }
}
