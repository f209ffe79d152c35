/*
 * Connects StoreCategoryFragment's four view fields to the views of its layout by id and clears
 * them again on unbind. It is the object ButterKnife.bind returns for that fragment.
 */
package com.ralrorex.dingding.module.storedeco.fragment;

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

public class StoreCategoryFragment_ViewBinding implements Unbinder {
  private StoreCategoryFragment target;

  @UiThread
  public StoreCategoryFragment_ViewBinding(StoreCategoryFragment target, View source) {
    this.target = target;

    // The RecyclerView field is filled from rv_store_category, so the layout must use that id.
    // Each lookup throws an exception naming the field if the view is missing or has another type.
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_store_category, "field 'rvGift'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCategoryFragment target = this.target;
    // Nulling target first makes a repeated unbind throw. Clearing the fields afterwards keeps the
    // fragment from holding its views once they are torn down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGift = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
  }
}
