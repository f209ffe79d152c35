/*
 * Connects GuildActivity's annotated fields to views found under a root view and attaches click
 * listeners to three of them, the search label and both header icons, each forwarding to
 * onViewClicked. It keeps those three views so that unbind can detach their listeners and null
 * every field. A binding can be unbound only once.
 */
package com.ralrorex.dingding.module.guild;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuildActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GuildActivity target;

  /**
   * The three view7f fields keep the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view7f090653;

  private View view7f090277;

  private View view7f090278;

  @UiThread
  public GuildActivity_ViewBinding(GuildActivity target) {
    // With no root given, the lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuildActivity_ViewBinding(final GuildActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    // Looked up once and then cast, because the same view is both a bound field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.rl_search_label, "field 'rlSearchLabel' and method 'onViewClicked'");
    target.rlSearchLabel = Utils.castView(view, R.id.rl_search_label, "field 'rlSearchLabel'", RelativeLayout.class);
    view7f090653 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_right, "field 'iv_comment_right' and method 'onViewClicked'");
    target.iv_comment_right = Utils.castView(view, R.id.iv_comment_right, "field 'iv_comment_right'", ImageView.class);
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_right2, "field 'iv_comment_right2' and method 'onViewClicked'");
    target.iv_comment_right2 = Utils.castView(view, R.id.iv_comment_right2, "field 'iv_comment_right2'", ImageView.class);
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_comment_right2 = Utils.findRequiredViewAsType(source, R.id.rl_comment_right2, "field 'rl_comment_right2'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuildActivity target = this.target;
    // Unbinding a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.rlSearchLabel = null;
    target.ivUnread = null;
    target.iv_comment_right = null;
    target.iv_comment_right2 = null;
    target.rl_comment_right2 = null;
    target.rv = null;
    target.page_refreshLayout = null;

    // Detaching the listeners drops their reference to the activity.
    view7f090653.setOnClickListener(null);
    view7f090653 = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
  }
}
