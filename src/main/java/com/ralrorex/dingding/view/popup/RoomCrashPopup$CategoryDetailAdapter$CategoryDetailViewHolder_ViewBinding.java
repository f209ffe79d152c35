/*
 * Binds the four view fields of the diamond-item view holder from its inflated item view, and
 * unbind clears them again. A lookup fails if the id is missing or the view has another type, and
 * a second unbind throws because target is already null.
 */
package com.ralrorex.dingding.view.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class RoomCrashPopup$CategoryDetailAdapter$CategoryDetailViewHolder_ViewBinding implements Unbinder {
  private RoomCrashPopup.CategoryDetailAdapter.CategoryDetailViewHolder target;

  /**
   * Reached through ButterKnife.bind in the holder's constructor.
   */
  @UiThread
  public RoomCrashPopup$CategoryDetailAdapter$CategoryDetailViewHolder_ViewBinding(RoomCrashPopup.CategoryDetailAdapter.CategoryDetailViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error thrown when the view is missing or of the wrong
    // type.
    target.mTvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'mTvDiamondNumber'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", RelativeLayout.class);
    target.iv_gou = Utils.findRequiredViewAsType(source, R.id.iv_gou, "field 'iv_gou'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomCrashPopup.CategoryDetailAdapter.CategoryDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDiamondNumber = null;
    target.mTvMoney = null;
    target.ll_item = null;
    target.iv_gou = null;
  }
}
