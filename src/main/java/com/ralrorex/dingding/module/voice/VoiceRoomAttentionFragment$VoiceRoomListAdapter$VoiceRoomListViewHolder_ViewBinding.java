/*
 * Binds the eleven views of one row in the room list to the matching fields of its view holder.
 * Each view is looked up by id within the row's view and cast to the declared type. No click
 * listeners are installed here, so unbind only nulls the holder's fields. Calling unbind a second
 * time throws IllegalStateException because target is already null.
 */
package com.ralrorex.dingding.module.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class VoiceRoomAttentionFragment$VoiceRoomListAdapter$VoiceRoomListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind clears it, and that null is what a repeated unbind
   * checks.
   */
  private VoiceRoomAttentionFragment.VoiceRoomListAdapter.VoiceRoomListViewHolder target;

  /**
   * source is the row's root view. A missing id or a view of the wrong type throws at once, so the
   * row layout must contain all eleven ids.
   */
  @UiThread
  public VoiceRoomAttentionFragment$VoiceRoomListAdapter$VoiceRoomListViewHolder_ViewBinding(VoiceRoomAttentionFragment.VoiceRoomListAdapter.VoiceRoomListViewHolder target,
      View source) {
    this.target = target;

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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the holder into a local before nulling this.target, so the fields can still be cleared
    // while a repeated call fails the null check.
    VoiceRoomAttentionFragment.VoiceRoomListAdapter.VoiceRoomListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other.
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
  }
}
