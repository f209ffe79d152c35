/*
 * Connects a VoiceRmdRoomFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in the fragment's fields. For the user avatar, target avatar
 * and content row it also installs a debouncing click listener that forwards to the fragment's
 * onViewClicked. The binding keeps its own references to those three clickable views so that
 * unbind can detach their listeners later. unbind nulls every field set on the fragment and clears
 * the listeners; a second call throws IllegalStateException.
 */
package com.ralrorex.dingding.module.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoiceRmdRoomFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private VoiceRmdRoomFragment target;

  /**
   * Kept apart from the fragment's own field because unbind nulls the fragment fields first and
   * still needs this view to remove its listener.
   */
  private View loveUserClickView;
  private View loveTargetClickView;
  private View loveContentClickView;

  /**
   * Each findRequiredViewAsType call throws if the id is absent from source or names a view of
   * another type. The description string names the field in that error, so a layout missing any of
   * these ids fails here, not later.
   */
  @UiThread
  public VoiceRmdRoomFragment_ViewBinding(final VoiceRmdRoomFragment target, View source) {
    this.target = target;

    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data_voice_room, "field 'mRvData'", RecyclerView.class);
    target.rv_data_voice_room2 = Utils.findRequiredViewAsType(source, R.id.rv_data_voice_room2, "field 'rv_data_voice_room2'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
    target.nest = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nest'", NestedScrollView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.rl_room_love = Utils.findRequiredViewAsType(source, R.id.rl_room_love, "field 'rl_room_love'", RelativeLayout.class);
    target.banner_card = Utils.findRequiredViewAsType(source, R.id.banner_card, "field 'banner_card'", CardView.class);
    View view;
    // A single lookup serves both the field and the click method, so the same View instance is
    // cast into iv_user and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_love_user, "field 'iv_user' and method 'onViewClicked'");
    target.iv_user = Utils.castView(view, R.id.iv_love_user, "field 'iv_user'", ImageView.class);
    loveUserClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one handler, so onViewClicked has to tell them
        // apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_love_user_name, "field 'tv_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_love_target, "field 'iv_target' and method 'onViewClicked'");
    target.iv_target = Utils.castView(view, R.id.iv_love_target, "field 'iv_target'", ImageView.class);
    loveTargetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the avatar above: the target avatar gets both a field and a forwarding click
    // listener.
    target.tv_target_name = Utils.findRequiredViewAsType(source, R.id.tv_love_target_name, "field 'tv_target_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_love_content, "field 'll_love_content' and method 'onViewClicked'");
    target.ll_love_content = Utils.castView(view, R.id.ll_love_content, "field 'll_love_content'", LinearLayout.class);
    loveContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing this.target lets the rest of the method use the fragment
    // while any later unbind sees null and throws.
    VoiceRmdRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.rv_data_voice_room2 = null;
    target.mRefreshLayout = null;
    target.empty = null;
    target.tv_empty_text = null;
    target.nest = null;
    target.ivEmptyIcon = null;
    target.rl_room_love = null;
    target.banner_card = null;
    target.iv_user = null;
    target.tv_user_name = null;
    target.iv_target = null;
    target.tv_target_name = null;
    target.ll_love_content = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable after unbind.
    loveUserClickView.setOnClickListener(null);
    loveUserClickView = null;
    loveTargetClickView.setOnClickListener(null);
    loveTargetClickView = null;
    loveContentClickView.setOnClickListener(null);
    loveContentClickView = null;
  }
}
