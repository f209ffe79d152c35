/*
 * Binds the four view fields of a forward row holder to views in its layout and releases them on
 * unbind. The constructor must run before the holder uses its fields. Unbind may be called only
 * once, and it clears all four fields.
 */
package com.ralrorex.dingding.module.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class DynamicDetailActivity$ForwardAdapter$ForwardViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailActivity.ForwardAdapter.ForwardViewHolder target;

  @UiThread
  public DynamicDetailActivity$ForwardAdapter$ForwardViewHolder_ViewBinding(DynamicDetailActivity.ForwardAdapter.ForwardViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, throws at bind time and names the field in the
    // message.
    target.mIvForwardUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_forward_user_portrait, "field 'mIvForwardUserPortrait'", ImageView.class);
    target.mTvForwardName = Utils.findRequiredViewAsType(source, R.id.tv_forward_name, "field 'mTvForwardName'", TextView.class);
    target.mIvForwardSex = Utils.findRequiredViewAsType(source, R.id.iv_forward_sex, "field 'mIvForwardSex'", ImageView.class);
    target.mTvForwardTime = Utils.findRequiredViewAsType(source, R.id.tv_forward_time, "field 'mTvForwardTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity.ForwardAdapter.ForwardViewHolder target = this.target;
    // A null target means unbind already ran, so this throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvForwardUserPortrait = null;
    target.mTvForwardName = null;
    target.mIvForwardSex = null;
    target.mTvForwardTime = null;
  }
}
