/*
 * Connects PrivacySetActivity's title, the two switch icons and the two list rows to the layout.
 * It routes clicks on the switches, the rows and the back view into the activity's single onClick.
 * The back view gets only a click listener and no field, because the activity declares none for
 * it. Each clickable view is also kept here so that unbind can detach its listener, and unbind
 * also nulls the activity's view fields, which getUserSetSuccess checks before updating.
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

public class PrivacySetActivity_ViewBinding implements Unbinder {
  private PrivacySetActivity target;

  /**
   * This field and the four below exist only so that unbind can remove the click listeners.
   */
  private View view7f0902ec;

  private View view7f09029b;

  private View view7f0905ed;

  private View view7f090659;

  private View view7f090244;

  @UiThread
  public PrivacySetActivity_ViewBinding(PrivacySetActivity target) {
    // Binds against the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySetActivity_ViewBinding(final PrivacySetActivity target, View source) {
    this.target = target;

    View view;
    // The title is only looked up and cast, and it gets no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClick'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    view7f0902ec = view;
    // The debouncing listener drops repeated taps before forwarding to onClick, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_friend, "field 'mIvFriend' and method 'onClick'");
    target.mIvFriend = Utils.castView(view, R.id.iv_friend, "field 'mIvFriend'", ImageView.class);
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_black, "field 'mRlBlack' and method 'onClick'");
    target.mRlBlack = Utils.castView(view, R.id.rl_black, "field 'mRlBlack'", RelativeLayout.class);
    view7f0905ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shield, "field 'mRlShield' and method 'onClick'");
    target.mRlShield = Utils.castView(view, R.id.rl_shield, "field 'mRlShield'", RelativeLayout.class);
    view7f090659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, since there is no field to fill for the back view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090244 = view;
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
    PrivacySetActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLocation = null;
    target.mIvFriend = null;
    target.mRlBlack = null;
    target.mRlShield = null;

    // Removing each listener drops its captured reference to the activity.
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f0905ed.setOnClickListener(null);
    view7f0905ed = null;
    view7f090659.setOnClickListener(null);
    view7f090659 = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
