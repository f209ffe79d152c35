/*
 * Finds and stores one chat row's views: a time header, a left side with name, text, image, voice,
 * game, emoji and avatar frame, a right side with the same minus the name and game, and a tip
 * line. No listeners are attached, so binding is lookup and cast only. unbind simply nulls the
 * holder's fields. All lookups are required, so one row layout must contain every view of both
 * sides even if only one side is shown.
 */
package com.ralrorex.dingding.module.message;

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
import com.ralrorex.dingding.custom_view.SvgaAndImageView;

/**
 * Binds the views of ChatGroupActivity.ChatAdapter.ChatViewHolder (written by hand: no butterknife compiler runs in this build).
 */
public class ChatGroupActivity$ChatAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a second call.
   */
  private ChatGroupActivity.ChatAdapter.ChatViewHolder target;

  /**
   * Every id below is required under source, so the row layout cannot drop either side's views
   * without this constructor throwing.
   */
  @UiThread
  public ChatGroupActivity$ChatAdapter$ChatViewHolder_ViewBinding(final ChatGroupActivity.ChatAdapter.ChatViewHolder target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    // The left side: avatar, sender name, text, image card and image, voice duration, icon and
    // container, then the game block and the whole left row.
    target.mIvLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mIvLeftIcon'", ImageView.class);
    target.tv_left_name = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tv_left_name'", TextView.class);
    target.mTvLeftContent = Utils.findRequiredViewAsType(source, R.id.tv_left_content, "field 'mTvLeftContent'", TextView.class);
    target.cardLeftImage = Utils.findRequiredViewAsType(source, R.id.card_left_image, "field 'cardLeftImage'", CardView.class);
    target.mIvLeftImage = Utils.findRequiredViewAsType(source, R.id.iv_left_image, "field 'mIvLeftImage'", ImageView.class);
    target.mTvLeftVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_left_voice_time, "field 'mTvLeftVoiceTime'", TextView.class);
    target.mIvLeftVoiceIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_voice_icon, "field 'mIvLeftVoiceIcon'", ImageView.class);
    target.mLlLeftVoice = Utils.findRequiredViewAsType(source, R.id.ll_left_voice, "field 'mLlLeftVoice'", LinearLayout.class);
    target.mTvLeftGameName = Utils.findRequiredViewAsType(source, R.id.tv_left_game_name, "field 'mTvLeftGameName'", TextView.class);
    target.mIvLeftGame = Utils.findRequiredViewAsType(source, R.id.iv_left_game, "field 'mIvLeftGame'", ImageView.class);
    target.mRlLeftGame = Utils.findRequiredViewAsType(source, R.id.rl_left_game, "field 'mRlLeftGame'", RelativeLayout.class);
    target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    // The right side mirrors the left except for the sender name and the game block.
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    target.mTvRightContent = Utils.findRequiredViewAsType(source, R.id.tv_right_content, "field 'mTvRightContent'", TextView.class);
    target.cardRightImage = Utils.findRequiredViewAsType(source, R.id.card_right_image, "field 'cardRightImage'", CardView.class);
    target.mIvRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'mIvRightImage'", ImageView.class);
    target.mTvRightVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_right_voice_time, "field 'mTvRightVoiceTime'", TextView.class);
    target.mIvRightVoiceIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_voice_icon, "field 'mIvRightVoiceIcon'", ImageView.class);
    target.mLlRightVoice = Utils.findRequiredViewAsType(source, R.id.ll_right_voice, "field 'mLlRightVoice'", LinearLayout.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    // Both avatar frames are SvgaAndImageView, and castView throws if the layout uses another
    // class for them.
    target.right_icon_frame = Utils.findRequiredViewAsType(source, R.id.right_icon_frame, "field 'right_icon_frame'", SvgaAndImageView.class);
    target.left_icon_frame = Utils.findRequiredViewAsType(source, R.id.left_icon_frame, "field 'left_icon_frame'", SvgaAndImageView.class);
    target.mRlLeftBg = Utils.findRequiredViewAsType(source, R.id.rl_left_bg, "field 'mRlLeftBg'", RelativeLayout.class);
    target.mRlRightBg = Utils.findRequiredViewAsType(source, R.id.rl_right_bg, "field 'mRlRightBg'", RelativeLayout.class);
    target.mCardViewLeft = Utils.findRequiredViewAsType(source, R.id.card_view_left, "field 'mCardViewLeft'", CardView.class);
    // The emoji views come last; like the rest they are required, so both must exist in every row.
    target.iv_emoji_left = Utils.findRequiredViewAsType(source, R.id.iv_emoji_left, "field 'iv_emoji_left'", ImageView.class);
    target.iv_emoji_right = Utils.findRequiredViewAsType(source, R.id.iv_emoji_right, "field 'iv_emoji_right'", ImageView.class);
  }

  /**
   * Only fields are cleared, because this constructor attached no listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatGroupActivity.ChatAdapter.ChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so a holder kept around after unbind no longer
    // points at the row's views.
    target.tv_time = null;
    target.rl_time = null;
    target.mIvLeftIcon = null;
    target.tv_left_name = null;
    target.mTvLeftContent = null;
    target.cardLeftImage = null;
    target.mIvLeftImage = null;
    target.mTvLeftVoiceTime = null;
    target.mIvLeftVoiceIcon = null;
    target.mLlLeftVoice = null;
    target.mTvLeftGameName = null;
    target.mIvLeftGame = null;
    target.mRlLeftGame = null;
    target.mLlLeft = null;
    target.mIvRightIcon = null;
    target.mTvRightContent = null;
    target.cardRightImage = null;
    target.mIvRightImage = null;
    target.mTvRightVoiceTime = null;
    target.mIvRightVoiceIcon = null;
    target.mLlRightVoice = null;
    target.mRlRight = null;
    target.tv_tip = null;
    target.rl_tip = null;
    target.right_icon_frame = null;
    target.left_icon_frame = null;
    target.mRlLeftBg = null;
    target.mRlRightBg = null;
    target.mCardViewLeft = null;
    target.iv_emoji_left = null;
    target.iv_emoji_right = null;
  }
}
