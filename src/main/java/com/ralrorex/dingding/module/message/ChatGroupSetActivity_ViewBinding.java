/*
 * Connects a ChatGroupSetActivity to its layout: the constructor looks up each required view by
 * id, stores it in the activity's field cast to the expected widget type, and gives ten clickable
 * rows and icons a debounced listener that all call the same onViewClicked handler. The clickable
 * views are also kept in this object's own fields so that unbind can later detach their listeners.
 * The constructor must run before unbind, and unbind may run only once per binding, because a
 * second call finds the target already cleared and throws.
 */
package com.ralrorex.dingding.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class ChatGroupSetActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set by the constructor and nulled by unbind, which also
   * marks the binding as spent.
   */
  private ChatGroupSetActivity target;

  /**
   * Each of the following View fields keeps one clicked view for unbind, including the four rows
   * that have no field on the activity.
   */
  private View rlNameView;

  private View rlNoticeView;

  private View ivMessageTopView;

  private View ivMessageNoDisturbingView;

  private View rlManageView;

  private View tvDeleteView;

  private View rlMemberView;

  private View rlUserView;

  private View rlClearChatView;

  private View rlReportView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity layout.
   */
  @UiThread
  public ChatGroupSetActivity_ViewBinding(ChatGroupSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The views are looked up under source; a missing id or a view of the wrong class fails at once,
   * and the quoted description names the field or method that needed it.
   */
  @UiThread
  public ChatGroupSetActivity_ViewBinding(final ChatGroupSetActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are bound straight to the activity with no listener and no local copy, so
    // unbind only has to null them on the target.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    target.ryUsers = Utils.findRequiredViewAsType(source, R.id.ry_users, "field 'ryUsers'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // findRequiredView and castView are separate steps here because the same view is both stored
    // on the activity and given a click listener.
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    // Kept locally because unbind runs after the activity's fields may already be cleared and
    // still needs each view to remove its listener.
    rlNameView = view;
    // ButterKnife's debouncing listener drops a quick repeat click, so one tap reaches
    // onViewClicked once; the handler receives the clicked view and can tell the rows apart by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onViewClicked'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_top, "field 'ivMessageTop' and method 'onViewClicked'");
    target.ivMessageTop = Utils.castView(view, R.id.iv_message_top, "field 'ivMessageTop'", ImageView.class);
    ivMessageTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_no_disturbing, "field 'ivMessageNoDisturbing' and method 'onViewClicked'");
    target.ivMessageNoDisturbing = Utils.castView(view, R.id.iv_message_no_disturbing, "field 'ivMessageNoDisturbing'", ImageView.class);
    ivMessageNoDisturbingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manage, "field 'rlManage' and method 'onViewClicked'");
    target.rlManage = Utils.castView(view, R.id.rl_manage, "field 'rlManage'", RelativeLayout.class);
    rlManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The member, user, clear-chat and report rows have no activity field and only route clicks,
    // so their description mentions just the method.
    view = Utils.findRequiredView(source, R.id.rl_member, "method 'onViewClicked'");
    rlMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onViewClicked'");
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_chat, "method 'onViewClicked'");
    rlClearChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "method 'onViewClicked'");
    rlReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatGroupSetActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so this binding counts as unbound even if a later
    // step throws.
    this.target = null;

    // Nulls every activity field the constructor set so the activity no longer points at views
    // after unbinding.
    target.tvTitle = null;
    target.tvMemberNum = null;
    target.ryUsers = null;
    target.tvName = null;
    target.rlName = null;
    target.tvNotice = null;
    target.rlNotice = null;
    target.ivMessageTop = null;
    target.ivMessageNoDisturbing = null;
    target.rlManage = null;
    target.tvDelete = null;

    // Each clickable view loses its listener and then its local reference, so no listener keeps
    // the activity reachable through target.
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    ivMessageTopView.setOnClickListener(null);
    ivMessageTopView = null;
    ivMessageNoDisturbingView.setOnClickListener(null);
    ivMessageNoDisturbingView = null;
    rlManageView.setOnClickListener(null);
    rlManageView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    rlMemberView.setOnClickListener(null);
    rlMemberView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    rlClearChatView.setOnClickListener(null);
    rlClearChatView = null;
    rlReportView.setOnClickListener(null);
    rlReportView = null;
  }
}
