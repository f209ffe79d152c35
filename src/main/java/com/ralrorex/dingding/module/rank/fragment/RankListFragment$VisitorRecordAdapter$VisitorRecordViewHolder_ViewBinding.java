/*
 * Fills the five view fields of one ranking list row holder from the row's layout and clears them
 * on unbind. The row layout must provide every listed id.
 */
package com.ralrorex.dingding.module.rank.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class RankListFragment$VisitorRecordAdapter$VisitorRecordViewHolder_ViewBinding implements Unbinder {
  private RankListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target;

  /**
   * Binds one holder to one inflated row; each field is looked up by id and cast to its declared
   * type, and a missing or mistyped view makes the lookup fail.
   */
  @UiThread
  public RankListFragment$VisitorRecordAdapter$VisitorRecordViewHolder_ViewBinding(RankListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.iv_gift_type = Utils.findRequiredViewAsType(source, R.id.iv_gift_type, "field 'iv_gift_type'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.tv_charm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tv_charm'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target = this.target;
    // A repeated unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.iv_gift_type = null;
    target.mTvName = null;
    target.tv_charm = null;
    target.index = null;
  }
}
