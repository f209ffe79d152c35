/*
 * Binds the views of one ranking list row inside RankDayListFragment's adapter: the constructor
 * looks up five required child views of the inflated row by id and assigns them to the holder's
 * fields, and unbind clears them again. The holder's constructor creates this through
 * ButterKnife.bind, so every field is non-null once a holder exists, and a missing id or wrong
 * view type fails at that point.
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

public class RankDayListFragment$VisitorRecordAdapter$VisitorRecordViewHolder_ViewBinding implements Unbinder {
  private RankDayListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target;

  @UiThread
  public RankDayListFragment$VisitorRecordAdapter$VisitorRecordViewHolder_ViewBinding(RankDayListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target,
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
    RankDayListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target = this.target;
    // Nulling target before clearing the fields makes a second unbind call fail at once instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.iv_gift_type = null;
    target.mTvName = null;
    target.tv_charm = null;
    target.index = null;
  }
}
