/*
 * Fills the view fields of a RoomManagerAdapter.ManagerViewHolder from an inflated row and clears
 * them again on unbind. The constructor looks up each required id in the source view and casts it
 * to that field's type. unbind may run only once, because the first call drops the held target.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.LevelView;

public class RoomManagerAdapter$ManagerViewHolder_ViewBinding implements Unbinder {
  private RoomManagerAdapter.ManagerViewHolder target;

  @UiThread
  public RoomManagerAdapter$ManagerViewHolder_ViewBinding(RoomManagerAdapter.ManagerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. Both
    // row layouts the adapter can inflate must therefore contain all nine ids.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mTvLevel'", LevelView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_manager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'll_manager'", LinearLayout.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerAdapter.ManagerViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.delete = null;
    target.mTvLevel = null;
    target.tv_type = null;
    target.ll_manager = null;
    target.vip = null;
    target.tv_online = null;
  }
}
