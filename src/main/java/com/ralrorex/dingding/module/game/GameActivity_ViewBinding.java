/*
 * Binds GameActivity's view fields to views found in its layout and routes every bound click to
 * the activity's single onClick method. The constructor looks up each view by resource ID, casts
 * it to the field's type and assigns it. For clickable views it also installs a debouncing click
 * listener and keeps the view in a private field. unbind() reverses this: it nulls every activity
 * field, detaches each stored listener and drops the stored views. Construct the binding only
 * after the activity's content view is set, and call unbind() at most once.
 */
package com.ralrorex.dingding.module.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.view.impl.GameMicView;
import com.ralrorex.dingding.custom_view.view.impl.animation.HorizontalAnimationView;
import com.ralrorex.dingding.view.CircleWithRedBoradeProgressBar;
import com.opensource.svgaplayer.SVGAImageView;

public class GameActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in; unbind() sets this to null, and a null value is how a
   * second unbind() is detected.
   */
  private GameActivity target;

  /**
   * Kept only so unbind() can remove their click listeners; the last five of these have no
   * matching activity field, so this is the only reference the binding holds to those views.
   */
  private View tvNewMessageView;
  private View ivBottomMessageView;
  private View tvEndGameView;
  private View ivBottomVoiceView;
  private View ivBottomMcView;
  private View mockExitGameView;
  private View ivBottomEnjoyView;
  private View ivBottomMoreView;
  private View ivBottomPresentView;
  private View ivBottomChatView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity window;
   * the layout must already be attached or the first required lookup fails.
   */
  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    // findRequiredView throws, quoting the description string, when the ID is absent from source,
    // so every ID listed here must exist in the layout.
    target.vv_margin = Utils.findRequiredView(source, R.id.vv_margin, "field 'vv_margin'");
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.public_msg_recycler_view, "field 'rvChat'", RecyclerView.class);
    // The description names both the field and onClick so a missing view reports both uses; the
    // one found view is cast for the field and then reused for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_new_message, "field 'tv_new_message' and method 'onClick'");
    target.tv_new_message = Utils.castView(view, R.id.tv_new_message, "field 'tv_new_message'", TextView.class);
    tvNewMessageView = view;
    // ButterKnife's debouncing wrapper drops further clicks until the main thread runs its
    // re-enable step, so a burst of taps yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same method with the clicked view, so onClick must tell the
        // buttons apart by the view's ID.
        target.onClick(clicked);
      }
    });
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.tv_room_name = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tv_room_name'", TextView.class);
    target.tv_ID = Utils.findRequiredViewAsType(source, R.id.tv_ID, "field 'tv_ID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_message, "field 'iv_bottom_message' and method 'onClick'");
    target.iv_bottom_message = Utils.castView(view, R.id.iv_bottom_message, "field 'iv_bottom_message'", ImageView.class);
    ivBottomMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_unread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'iv_unread'", TextView.class);
    target.tv_gameNumber = Utils.findRequiredViewAsType(source, R.id.tv_gameNumber, "field 'tv_gameNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_game, "field 'tv_end_game' and method 'onClick'");
    target.tv_end_game = Utils.castView(view, R.id.tv_end_game, "field 'tv_end_game'", TextView.class);
    tvEndGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.horizontalAnimationView = Utils.findRequiredViewAsType(source, R.id.horizontal_animaiton, "field 'horizontalAnimationView'", HorizontalAnimationView.class);
    target.horizontalAnimationView2 = Utils.findRequiredViewAsType(source, R.id.horizontal_animaiton2, "field 'horizontalAnimationView2'", HorizontalAnimationView.class);
    target.rl_lian_song = Utils.findRequiredViewAsType(source, R.id.rl_lian_song, "field 'rl_lian_song'", RelativeLayout.class);
    target.lian_song_progress = Utils.findRequiredViewAsType(source, R.id.lian_song_progress, "field 'lian_song_progress'", CircleWithRedBoradeProgressBar.class);
    // Nine seat views, mic_0 through mic_8, each bound to its own numbered field.
    target.mic0 = Utils.findRequiredViewAsType(source, R.id.mic_0, "field 'mic0'", GameMicView.class);
    target.mic1 = Utils.findRequiredViewAsType(source, R.id.mic_1, "field 'mic1'", GameMicView.class);
    target.mic2 = Utils.findRequiredViewAsType(source, R.id.mic_2, "field 'mic2'", GameMicView.class);
    target.mic3 = Utils.findRequiredViewAsType(source, R.id.mic_3, "field 'mic3'", GameMicView.class);
    target.mic4 = Utils.findRequiredViewAsType(source, R.id.mic_4, "field 'mic4'", GameMicView.class);
    target.mic5 = Utils.findRequiredViewAsType(source, R.id.mic_5, "field 'mic5'", GameMicView.class);
    target.mic6 = Utils.findRequiredViewAsType(source, R.id.mic_6, "field 'mic6'", GameMicView.class);
    target.mic7 = Utils.findRequiredViewAsType(source, R.id.mic_7, "field 'mic7'", GameMicView.class);
    target.mic8 = Utils.findRequiredViewAsType(source, R.id.mic_8, "field 'mic8'", GameMicView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_voice, "field 'ivBottomVoice' and method 'onClick'");
    target.ivBottomVoice = Utils.castView(view, R.id.iv_bottom_voice, "field 'ivBottomVoice'", ImageView.class);
    ivBottomVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_mc, "field 'ivBottomMc' and method 'onClick'");
    target.ivBottomMc = Utils.castView(view, R.id.iv_bottom_mc, "field 'ivBottomMc'", ImageView.class);
    ivBottomMcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.full_animation = Utils.findRequiredViewAsType(source, R.id.full_animation, "field 'full_animation'", SVGAImageView.class);
    target.full_img = Utils.findRequiredViewAsType(source, R.id.full_img, "field 'full_img'", ImageView.class);
    target.vv_full_animation = Utils.findRequiredViewAsType(source, R.id.vv_full_animation, "field 'vv_full_animation'", VideoView.class);
    // Bound for clicks only: the activity has no field for this view, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.mock_exit_game, "method 'onClick'");
    mockExitGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_enjoy, "method 'onClick'");
    ivBottomEnjoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_more, "method 'onClick'");
    ivBottomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_present, "method 'onClick'");
    ivBottomPresentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_chat, "method 'onClick'");
    ivBottomChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding stops referencing the activity from this
    // point on.
    this.target = null;

    // Dropping these references means the activity's fields no longer hold any of the bound views.
    target.vv_margin = null;
    target.rvChat = null;
    target.tv_new_message = null;
    target.tv_online = null;
    target.tv_room_name = null;
    target.tv_ID = null;
    target.iv_bottom_message = null;
    target.iv_unread = null;
    target.tv_gameNumber = null;
    target.tv_end_game = null;
    target.horizontalAnimationView = null;
    target.horizontalAnimationView2 = null;
    target.rl_lian_song = null;
    target.lian_song_progress = null;
    target.mic0 = null;
    target.mic1 = null;
    target.mic2 = null;
    target.mic3 = null;
    target.mic4 = null;
    target.mic5 = null;
    target.mic6 = null;
    target.mic7 = null;
    target.mic8 = null;
    target.ivBottomVoice = null;
    target.ivBottomMc = null;
    target.full_animation = null;
    target.full_img = null;
    target.vv_full_animation = null;

    // Each anonymous listener captures target, so removing it breaks the view-to-activity
    // reference; the stored view is then nulled because the binding no longer needs it.
    tvNewMessageView.setOnClickListener(null);
    tvNewMessageView = null;
    ivBottomMessageView.setOnClickListener(null);
    ivBottomMessageView = null;
    tvEndGameView.setOnClickListener(null);
    tvEndGameView = null;
    ivBottomVoiceView.setOnClickListener(null);
    ivBottomVoiceView = null;
    ivBottomMcView.setOnClickListener(null);
    ivBottomMcView = null;
    mockExitGameView.setOnClickListener(null);
    mockExitGameView = null;
    ivBottomEnjoyView.setOnClickListener(null);
    ivBottomEnjoyView = null;
    ivBottomMoreView.setOnClickListener(null);
    ivBottomMoreView = null;
    ivBottomPresentView.setOnClickListener(null);
    ivBottomPresentView = null;
    ivBottomChatView.setOnClickListener(null);
    ivBottomChatView = null;
  }
}
