/*
 * Looks up every view of one attention-list row by id inside the row's root view, casts it to the
 * expected class and stores it in the matching field of the holder; unbind() later nulls those
 * same fields. ButterKnife.bind in the holder's constructor reaches this constructor, so the
 * fields are filled before the adapter first binds data. The target field doubles as a bound flag:
 * it is set on construction and cleared on the first unbind(), which makes any second call throw.
 */
package com.ralrorex.dingding.module.voice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class VoiceRoomAttenListAdapter$VoiceRoomListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this instance fills; null once unbind() has run.
   */
  private VoiceRoomAttenListAdapter.VoiceRoomListViewHolder target;

  @UiThread
  public VoiceRoomAttenListAdapter$VoiceRoomListViewHolder_ViewBinding(
      VoiceRoomAttenListAdapter.VoiceRoomListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row layout or its view is not
    // of the given class, and the quoted text names the field in that error.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mIvCover2 = Utils.findRequiredViewAsType(source, R.id.iv_cover2, "field 'mIvCover2'", ImageView.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.iv_theme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'iv_theme'", ImageView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.iv_number = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'iv_number'", ImageView.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRoomAttenListAdapter.VoiceRoomListViewHolder target = this.target;
    // A second unbind() finds target already null and fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the holder with no references to the row's views after unbinding.
    target.mIvCover = null;
    target.mIvCover2 = null;
    target.mIvLock = null;
    target.mTvRoomName = null;
    target.mCardView = null;
    target.mIvHeadPortrait = null;
    target.mTvName = null;
    target.mTvNumber = null;
    target.iv_theme = null;
    target.tv_attention = null;
    target.iv_number = null;
    target.ll_right = null;
    target.ll_item = null;
  }
}
