/*
 * Connects a NearbyViewHolder to its row views. The constructor finds five required child views of
 * source by id and stores them in the holder's fields. unbind later nulls those fields and drops
 * the reference to the holder. Construction must come before unbind, and unbind may run only once.
 */
package com.ralrorex.dingding.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class NearbyAdapter$NearbyViewHolder_ViewBinding implements Unbinder {
  private NearbyAdapter.NearbyViewHolder target;

  @UiThread
  public NearbyAdapter$NearbyViewHolder_ViewBinding(NearbyAdapter.NearbyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // string names the field in that error message.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'mTvAddFriend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyAdapter.NearbyViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mTvDistance = null;
    target.mTvAddFriend = null;
  }
}
