/*
 * Links the four view fields of a RechargeTypeAdapter row holder to views found by id in the row,
 * and releases them on unbind. Utils.findRequiredViewAsType throws, naming the field from its
 * description string, when an id is absent or the view's class differs. Both row layouts the
 * adapter can inflate must therefore contain all four ids.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class RechargeTypeAdapter$CategoryDetailViewHolder_ViewBinding implements Unbinder {
  private RechargeTypeAdapter.CategoryDetailViewHolder target;

  @UiThread
  public RechargeTypeAdapter$CategoryDetailViewHolder_ViewBinding(
      RechargeTypeAdapter.CategoryDetailViewHolder target, View source) {
    this.target = target;

    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", RelativeLayout.class);
    target.iv_gou = Utils.findRequiredViewAsType(source, R.id.iv_gou, "field 'iv_gou'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeTypeAdapter.CategoryDetailViewHolder target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_type = null;
    target.tv_type = null;
    target.ll_item = null;
    target.iv_gou = null;
  }
}
