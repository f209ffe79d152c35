/*
 * Connects the ten view fields of a SearchViewHolder to the views in one search-result row and
 * later disconnects them. The constructor fills the fields by id from the given row view. unbind
 * nulls them and its own target, and it rejects a repeated call.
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
 * ButterKnife.bind creates this from the SearchViewHolder constructor and matches it to the holder
 * through the holder's class name.
 */
public class AddressBookFragment$SearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private AddressBookFragment.SearchAdapter.SearchViewHolder target;

  @UiThread
  public AddressBookFragment$SearchAdapter$SearchViewHolder_ViewBinding(
      AddressBookFragment.SearchAdapter.SearchViewHolder target, View source) {
    this.target = target;

    // Search rows reuse the item_address_book layout, so they need the same ids as the contact
    // list rows. A missing id, or a view of another type, makes this lookup throw with the quoted
    // field name.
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
    AddressBookFragment.SearchAdapter.SearchViewHolder target = this.target;
    // The saved target is checked first, so calling unbind twice throws and leaves the holder
    // alone.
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
