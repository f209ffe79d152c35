/*
 * Connects VisibilityTypeActivity to its layout. The constructor finds each annotated view, stores
 * it in the activity's field, and points the five clickable views at the activity's onClick.
 * unbind() reverses this by clearing the fields and removing the listeners. It may be called only
 * once per binding.
 */
package com.ralrorex.dingding.module.voice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class VisibilityTypeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null in unbind(), and that null marks the binding as
   * cleared.
   */
  private VisibilityTypeActivity target;

  /**
   * The five clickable views are kept here so unbind() can remove their listeners after the
   * activity's fields are cleared.
   */
  private View ibBackView;

  private View tvFinishView;

  private View rlAllPeopleView;

  private View rlFriendView;

  private View rlSelfView;

  @UiThread
  public VisibilityTypeActivity_ViewBinding(VisibilityTypeActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisibilityTypeActivity_ViewBinding(final VisibilityTypeActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView fails with the given description if the id is not in the
    // layout. A missing view therefore surfaces at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    // Butter Knife's debouncing listener filters rapid repeated taps before forwarding the click
    // to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check images only need their fields filled, so no listener is attached to them.
    target.mIvAllPeople = Utils.findRequiredViewAsType(source, R.id.iv_all_people, "field 'mIvAllPeople'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_all_people, "field 'mRlAllPeople' and method 'onClick'");
    target.mRlAllPeople = Utils.castView(view, R.id.rl_all_people, "field 'mRlAllPeople'", RelativeLayout.class);
    rlAllPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvFriendPeople = Utils.findRequiredViewAsType(source, R.id.iv_friend_people, "field 'mIvFriendPeople'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_friend, "field 'mRlFriend' and method 'onClick'");
    target.mRlFriend = Utils.castView(view, R.id.rl_friend, "field 'mRlFriend'", RelativeLayout.class);
    rlFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSelfPeople = Utils.findRequiredViewAsType(source, R.id.iv_self_people, "field 'mIvSelfPeople'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_self, "field 'mRlSelf' and method 'onClick'");
    target.mRlSelf = Utils.castView(view, R.id.rl_self, "field 'mRlSelf'", RelativeLayout.class);
    rlSelfView = view;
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
    VisibilityTypeActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mTvFinish = null;
    target.mIvAllPeople = null;
    target.mRlAllPeople = null;
    target.mIvFriendPeople = null;
    target.mRlFriend = null;
    target.mIvSelfPeople = null;
    target.mRlSelf = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer hold the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    rlAllPeopleView.setOnClickListener(null);
    rlAllPeopleView = null;
    rlFriendView.setOnClickListener(null);
    rlFriendView = null;
    rlSelfView.setOnClickListener(null);
    rlSelfView = null;
  }
}
