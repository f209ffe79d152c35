/*
 * Links the four view fields of a RechargeAdapter row holder to views found by id in the row, and
 * clears them on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws with
 * the field description if the id is absent or the view is not the requested type. ll_item in
 * particular must be a RelativeLayout. unbind can succeed only once: it drops the target first and
 * rejects any later call.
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

public class RechargeAdapter$CategoryDetailViewHolder_ViewBinding implements Unbinder {
  private RechargeAdapter.CategoryDetailViewHolder target;

  @UiThread
  public RechargeAdapter$CategoryDetailViewHolder_ViewBinding(
      RechargeAdapter.CategoryDetailViewHolder target, View source) {
    this.target = target;

    target.mTvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'mTvDiamondNumber'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", RelativeLayout.class);
    target.iv_gou = Utils.findRequiredViewAsType(source, R.id.iv_gou, "field 'iv_gou'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAdapter.CategoryDetailViewHolder target = this.target;
    // Throws on a repeated call, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDiamondNumber = null;
    target.mTvMoney = null;
    target.ll_item = null;
    target.iv_gou = null;
  }
}
