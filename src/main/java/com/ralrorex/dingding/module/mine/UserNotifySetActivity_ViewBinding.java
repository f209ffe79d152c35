/*
 * Connects UserNotifySetActivity to its layout through ButterKnife's Utils helpers. The
 * constructor finds the title text and four toggle image views, stores them in the activity's
 * fields, and gives those four views and the back button a DebouncingOnClickListener that forwards
 * to the activity's onClick. The clickable views are also kept in this object's own fields, so
 * unbind can still detach their listeners after it clears the activity's fields. unbind may run
 * only once after construction; a second call throws.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class UserNotifySetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind call fail.
   */
  private UserNotifySetActivity target;

  private View ivChatView;
  private View ivSystemView;
  private View ivRoomOpenView;
  private View ivReceiveView;
  /**
   * The back button is held only here, because the activity gets no field for it.
   */
  private View ivBackView;

  @UiThread
  public UserNotifySetActivity_ViewBinding(UserNotifySetActivity target) {
    // Uses the activity window's decor view as the search root, so every id must exist somewhere
    // in the content set on that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNotifySetActivity_ViewBinding(final UserNotifySetActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView throws with this description if the id is not under source, so a layout
    // missing any of these views fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'iv_chat' and method 'onClick'");
    target.iv_chat = Utils.castView(view, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    ivChatView = view;
    // Each listener captures target and calls its single onClick, which has to tell the buttons
    // apart by view id. The debouncing base class drops repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_system, "field 'iv_system' and method 'onClick'");
    target.iv_system = Utils.castView(view, R.id.iv_system, "field 'iv_system'", ImageView.class);
    ivSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_open, "field 'iv_room_open' and method 'onClick'");
    target.iv_room_open = Utils.castView(view, R.id.iv_room_open, "field 'iv_room_open'", ImageView.class);
    ivRoomOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_receive, "field 'iv_receive' and method 'onClick'");
    target.iv_receive = Utils.castView(view, R.id.iv_receive, "field 'iv_receive'", ImageView.class);
    ivReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is wired for iv_back; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNotifySetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.iv_chat = null;
    target.iv_system = null;
    target.iv_room_open = null;
    target.iv_receive = null;

    // Listeners are removed because each anonymous listener holds target, so leaving them would
    // keep the activity reachable from these views.
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    ivSystemView.setOnClickListener(null);
    ivSystemView = null;
    ivRoomOpenView.setOnClickListener(null);
    ivRoomOpenView = null;
    ivReceiveView.setOnClickListener(null);
    ivReceiveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
