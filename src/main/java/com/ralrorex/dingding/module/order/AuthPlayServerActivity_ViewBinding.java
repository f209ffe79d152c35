/*
 * Connects an AuthPlayServerActivity to its layout. The constructor looks up fifteen views by
 * resource id and stores each one in a field of the activity. Five of those views get a debounced
 * click listener that forwards to the activity's onViewClicked. unbind reverses this by clearing
 * the activity fields and removing the listeners, and it can succeed only once per binding because
 * the first call nulls the stored target.
 */
package com.ralrorex.dingding.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;

public class AuthPlayServerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in; it is null after unbind, and unbind uses that
   * to detect a second call.
   */
  private AuthPlayServerActivity target;

  /**
   * Keeps a reference to each clickable view, so unbind can still detach its listener after the
   * matching activity field has been cleared.
   */
  private View ivHeadView;

  private View ivSwitchServerView;

  private View llCurrentView;

  private View llDingView;

  private View addServerView;

  @UiThread
  public AuthPlayServerActivity_ViewBinding(AuthPlayServerActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthPlayServerActivity_ViewBinding(final AuthPlayServerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in the error; binding fails rather than leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
    target.tvCommentRight = Utils.findRequiredViewAsType(source, R.id.tv_comment_right, "field 'tvCommentRight'", TextView.class);
    target.ivCommentRight = Utils.findRequiredViewAsType(source, R.id.iv_comment_right, "field 'ivCommentRight'", ImageView.class);
    target.commLlTitle = Utils.findRequiredViewAsType(source, R.id.comm_ll_title, "field 'commLlTitle'", LinearLayout.class);
    // Clickable views are found and cast in two steps because the same View is also kept in a
    // field here and given a listener below.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one; all
    // five listeners pass the clicked view to the same onViewClicked, which must tell them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_server, "field 'iv_switch_server' and method 'onViewClicked'");
    target.iv_switch_server = Utils.castView(view, R.id.iv_switch_server, "field 'iv_switch_server'", ImageView.class);
    ivSwitchServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_current, "field 'llCurrent' and method 'onViewClicked'");
    target.llCurrent = Utils.castView(view, R.id.ll_current, "field 'llCurrent'", LinearLayout.class);
    llCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ding, "field 'llDing' and method 'onViewClicked'");
    target.llDing = Utils.castView(view, R.id.ll_ding, "field 'llDing'", LinearLayout.class);
    llDingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_server, "field 'addServer' and method 'onViewClicked'");
    target.addServer = Utils.castView(view, R.id.add_server, "field 'addServer'", TextView.class);
    addServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners set here would stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuthPlayServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated call fails at the null check above
    // instead of clearing things twice.
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
    target.ivBg = null;
    target.ivBack = null;
    target.tvCommentRight = null;
    target.ivCommentRight = null;
    target.commLlTitle = null;
    target.ivHead = null;
    target.iv_switch_server = null;
    target.tvName = null;
    target.tvCurrentNum = null;
    target.llCurrent = null;
    target.tvTotalNum = null;
    target.llDing = null;
    target.addServer = null;

    // Removing the listeners drops the anonymous classes that refer to the activity, so the views
    // no longer keep it reachable through them.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivSwitchServerView.setOnClickListener(null);
    ivSwitchServerView = null;
    llCurrentView.setOnClickListener(null);
    llCurrentView = null;
    llDingView.setOnClickListener(null);
    llDingView = null;
    addServerView.setOnClickListener(null);
    addServerView = null;
  }
}
