/*
 * Binds the four views of a LevelPopupViewHolder from its item view by id and releases them again
 * in unbind.
 */
package com.ralrorex.dingding.view.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class LevelPopup$LevelPopupAdapter$LevelPopupViewHolder_ViewBinding implements Unbinder {
  private LevelPopup.LevelPopupAdapter.LevelPopupViewHolder target;

  @UiThread
  public LevelPopup$LevelPopupAdapter$LevelPopupViewHolder_ViewBinding(
      LevelPopup.LevelPopupAdapter.LevelPopupViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout or the view has another type;
    // the text names the field.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.iv_num = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'iv_num'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.tv_life = Utils.findRequiredViewAsType(source, R.id.tv_life, "field 'tv_life'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelPopup.LevelPopupAdapter.LevelPopupViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.iv_num = null;
    target.mTvMoney = null;
    target.tv_life = null;
  }
}
