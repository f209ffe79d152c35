/*
 * Wires the user info settings screen to its layout. The constructor looks up each required view
 * under a root, stores it in the activity's fields, and attaches click listeners that all forward
 * to the activity's single onClick handler. The nine clickable views are also kept in this
 * object's own fields, so that unbind can later detach their listeners. Construct once on the UI
 * thread after the layout is set, then unbind once; a second unbind throws.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.LevelView;

public class UserInfoSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private UserInfoSetActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; the activity's own
   * fields are nulled separately.
   */
  private View ivBackView;
  private View rlRemarkView;
  private View ivMessageTopView;
  private View ivMessageNoDisturbingView;
  private View ivBlackView;
  private View rlClearChatView;
  private View rlReportView;
  private View tvDeleteView;
  private View rlUserView;

  @UiThread
  public UserInfoSetActivity_ViewBinding(UserInfoSetActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // view hierarchy once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoSetActivity_ViewBinding(final UserInfoSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string in its message when the id is missing,
    // so a layout that drops any of these ids fails at bind time rather than leaving a null field
    // for later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind clears
    // it. The debouncing base class drops a click that arrives before the previous one is
    // released. Every listener here funnels into target.onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call; a view whose type does not match
    // the requested class fails here too.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_remark, "field 'mRlRemark' and method 'onClick'");
    target.mRlRemark = Utils.castView(view, R.id.rl_remark, "field 'mRlRemark'", RelativeLayout.class);
    rlRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_top, "field 'mIvMessageTop' and method 'onClick'");
    target.mIvMessageTop = Utils.castView(view, R.id.iv_message_top, "field 'mIvMessageTop'", ImageView.class);
    ivMessageTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows around the message top, no-disturb and blacklist switches are bound only as fields;
    // clicks are registered on the switch icons themselves.
    target.mRlMessageTop = Utils.findRequiredViewAsType(source, R.id.rl_message_top, "field 'mRlMessageTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_message_no_disturbing, "field 'mIvMessageNoDisturbing' and method 'onClick'");
    target.mIvMessageNoDisturbing = Utils.castView(view, R.id.iv_message_no_disturbing, "field 'mIvMessageNoDisturbing'", ImageView.class);
    ivMessageNoDisturbingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlMessageNoDisturbing = Utils.findRequiredViewAsType(source, R.id.rl_message_no_disturbing, "field 'mRlMessageNoDisturbing'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'mIvBlack' and method 'onClick'");
    target.mIvBlack = Utils.castView(view, R.id.iv_black, "field 'mIvBlack'", ImageView.class);
    ivBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlBlack = Utils.findRequiredViewAsType(source, R.id.rl_black, "field 'mRlBlack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_chat, "field 'mRlClearChat' and method 'onClick'");
    target.mRlClearChat = Utils.castView(view, R.id.rl_clear_chat, "field 'mRlClearChat'", RelativeLayout.class);
    rlClearChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "field 'mRlReport' and method 'onClick'");
    target.mRlReport = Utils.castView(view, R.id.rl_report, "field 'mRlReport'", RelativeLayout.class);
    rlReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user, "field 'rl_user' and method 'onClick'");
    target.rl_user = Utils.castView(view, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast targets the custom LevelView class, so the view with this id must be a LevelView or
    // a subclass.
    target.level_view = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'level_view'", LevelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local, checking it and then nulling the field makes unbind one-shot: the
    // next call sees null and throws IllegalStateException.
    UserInfoSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released even if the activity object lives on;
    // after this, the activity must not touch these fields.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mRlRemark = null;
    target.mIvMessageTop = null;
    target.mRlMessageTop = null;
    target.mIvMessageNoDisturbing = null;
    target.mRlMessageNoDisturbing = null;
    target.mIvBlack = null;
    target.mRlBlack = null;
    target.mRlClearChat = null;
    target.mRlReport = null;
    target.mTvDelete = null;
    target.tv_remark = null;
    target.rl_user = null;
    target.level_view = null;

    // Removing each listener breaks the view-to-activity link held by the captured target, and is
    // done before the view reference itself is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlRemarkView.setOnClickListener(null);
    rlRemarkView = null;
    ivMessageTopView.setOnClickListener(null);
    ivMessageTopView = null;
    ivMessageNoDisturbingView.setOnClickListener(null);
    ivMessageNoDisturbingView = null;
    ivBlackView.setOnClickListener(null);
    ivBlackView = null;
    rlClearChatView.setOnClickListener(null);
    rlClearChatView = null;
    rlReportView.setOnClickListener(null);
    rlReportView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
  }
}
