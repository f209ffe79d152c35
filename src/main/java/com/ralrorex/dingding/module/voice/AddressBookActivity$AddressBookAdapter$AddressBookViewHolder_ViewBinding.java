/*
 * Connects each view field of the address-book row holder to its view in an inflated
 * item_address_book row, and clears those fields again. ButterKnife.bind in the holder's
 * constructor creates this binding. The constructor fills all ten fields at once. unbind is the
 * matching teardown and may run only once for a given binding.
 */
package com.ralrorex.dingding.module.voice;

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

public class AddressBookActivity$AddressBookAdapter$AddressBookViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, which marks the binding as cleared.
   */
  private AddressBookActivity.AddressBookAdapter.AddressBookViewHolder target;

  @UiThread
  public AddressBookActivity$AddressBookAdapter$AddressBookViewHolder_ViewBinding(
      AddressBookActivity.AddressBookAdapter.AddressBookViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class. A missing view or a view of
    // another type makes the call throw, and the quoted text names the field in that error. A
    // layout that drops one of these ids therefore breaks holder creation.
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
    AddressBookActivity.AddressBookAdapter.AddressBookViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder stop referencing the row's views once the binding is
    // released.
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
