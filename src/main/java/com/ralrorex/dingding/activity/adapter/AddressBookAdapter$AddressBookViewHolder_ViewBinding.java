/*
 * Binds the five row views of AddressBookAdapter's view holder by id and clears them again. The
 * constructor looks up the icon, name, sex icon, level view and choice checkbox in the inflated
 * source view and stores them on the holder. unbind later nulls the same fields so the holder no
 * longer references those views.
 */
package com.ralrorex.dingding.activity.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.LevelView;

public class AddressBookAdapter$AddressBookViewHolder_ViewBinding implements Unbinder {
  private AddressBookAdapter.AddressBookViewHolder target;

  @UiThread
  public AddressBookAdapter$AddressBookViewHolder_ViewBinding(
      AddressBookAdapter.AddressBookViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view is
    // of a different type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mLevelView'", LevelView.class);
    target.cb_choice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cb_choice'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookAdapter.AddressBookViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mLevelView = null;
    target.cb_choice = null;
  }
}
