/*
 * Looks up the fragment's icon, title and description views by id in the constructor and writes
 * them into the fragment's fields. unbind clears those fields again, following ButterKnife's
 * Unbinder contract.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

/**
 * Binds StarAwardFragment's prize picture, name and value.
 */
public class StarAwardFragment_ViewBinding implements Unbinder {
  private StarAwardFragment target;

  @UiThread
  public StarAwardFragment_ViewBinding(StarAwardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarAwardFragment target = this.target;
    // A second unbind throws. The target reference is cleared before the fields so that the
    // binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.tvDesc = null;
  }
}
