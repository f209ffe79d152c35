/*
 * Binds the ten view fields of an AddressBookViewHolder to the views of one inflated row and later
 * releases them. The constructor looks up each field in the row view by resource id. unbind clears
 * every field and its own reference, and it may run only once per binding.
 */
package com.ralrorex.dingding.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.LevelView;

/**
 * ButterKnife.bind, called from the holder's constructor, finds this class by the holder's class
 * name and creates it with the holder and its item view.
 */
public class AddressBookFragment$AddressBookAdapter$AddressBookViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null afterwards marks the binding as cleared.
   */
  private AddressBookFragment.AddressBookAdapter.AddressBookViewHolder target;

  @UiThread
  public AddressBookFragment$AddressBookAdapter$AddressBookViewHolder_ViewBinding(
      AddressBookFragment.AddressBookAdapter.AddressBookViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view has another type. Every one of these ids must therefore exist in the
    // item_address_book layout that the holder is inflated from.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mLevelView'", LevelView.class);
    target.cb_choice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cb_choice'", CheckBox.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookFragment.AddressBookAdapter.AddressBookViewHolder target = this.target;
    // A second unbind throws here and does not null an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mRlItem = null;
    target.mLevelView = null;
    target.cb_choice = null;
    target.ll_play = null;
    target.iv_play = null;
    target.tv_play = null;
  }
}
