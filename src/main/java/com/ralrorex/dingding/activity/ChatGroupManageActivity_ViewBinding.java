/*
 * Butter Knife binding for ChatGroupManageActivity. It assigns three view fields and attaches a
 * debouncing click listener to iv_up_people, rl_change and rl_manage. Each listener forwards the
 * clicked view to onViewClicked, which switches on its id. The clickable views are kept in fields,
 * so unbind can remove their listeners as well as clear the activity's fields.
 */
package com.ralrorex.dingding.activity;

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

public class ChatGroupManageActivity_ViewBinding implements Unbinder {
  private ChatGroupManageActivity target;

  /**
   * Held only so unbind can detach the listener set on this view.
   */
  private View ivUpPeopleView;

  private View rlChangeView;

  private View rlManageView;

  @UiThread
  public ChatGroupManageActivity_ViewBinding(ChatGroupManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupManageActivity_ViewBinding(final ChatGroupManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlUpPeople = Utils.findRequiredViewAsType(source, R.id.rl_up_people, "field 'rlUpPeople'", RelativeLayout.class);
    // iv_up_people is both a field and a click target. It is found as a plain View first, then
    // cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_up_people, "field 'iv_up_people' and method 'onViewClicked'");
    target.iv_up_people = Utils.castView(view, R.id.iv_up_people, "field 'iv_up_people'", ImageView.class);
    ivUpPeopleView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the first one
    // has been handled, before doClick forwards the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_change is only a click target, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.rl_change, "method 'onViewClicked'");
    rlChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_manage is wired the same way; onViewClicked tells the three views apart by id.
    view = Utils.findRequiredView(source, R.id.rl_manage, "method 'onViewClicked'");
    rlManageView = view;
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
    ChatGroupManageActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlUpPeople = null;
    target.iv_up_people = null;

    // The listeners are removed so the views no longer hold the anonymous classes that reference
    // the activity.
    ivUpPeopleView.setOnClickListener(null);
    ivUpPeopleView = null;
    rlChangeView.setOnClickListener(null);
    rlChangeView = null;
    rlManageView.setOnClickListener(null);
    rlManageView = null;
  }
}
