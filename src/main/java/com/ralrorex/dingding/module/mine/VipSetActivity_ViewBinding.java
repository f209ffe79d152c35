/*
 * Finds every view that VipSetActivity declares with @BindView under the given root, checks it
 * against the declared type, and assigns it to the matching activity field. No click listeners are
 * attached here, because VipSetActivity sets its own in initData, so unbind only needs to clear
 * fields.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class VipSetActivity_ViewBinding implements Unbinder {
  private VipSetActivity target;

  @UiThread
  public VipSetActivity_ViewBinding(VipSetActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipSetActivity_ViewBinding(VipSetActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not of the
    // given class, so a layout change that drops or retypes one of these views fails at bind time.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvLocationLabel = Utils.findRequiredViewAsType(source, R.id.tv_location_label, "field 'tvLocationLabel'", TextView.class);
    target.ivRoom = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'ivRoom'", ImageView.class);
    target.tvFriendLabel = Utils.findRequiredViewAsType(source, R.id.tv_friend_label, "field 'tvFriendLabel'", TextView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.tvFriendLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_friend_label1, "field 'tvFriendLabel1'", TextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.tvFriendLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_friend_label2, "field 'tvFriendLabel2'", TextView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    target.iv_chat_public = Utils.findRequiredViewAsType(source, R.id.iv_chat_public, "field 'iv_chat_public'", ImageView.class);
    target.rl_public = Utils.findRequiredViewAsType(source, R.id.rl_public, "field 'rl_public'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSetActivity target = this.target;
    // A binder can be unbound only once; the target reference doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields makes the activity drop its view references, and any access after this
    // point sees null.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.tvLocationLabel = null;
    target.ivRoom = null;
    target.tvFriendLabel = null;
    target.ivRank = null;
    target.tvFriendLabel1 = null;
    target.ivFollow = null;
    target.tvFriendLabel2 = null;
    target.ivChat = null;
    target.iv_chat_public = null;
    target.rl_public = null;
  }
}
