/*
 * Connects MemberActivity's annotated fields and click handler to the views in its layout. Each
 * required view is found by id under the source view and cast to the field's type, failing if it
 * is absent or of another type. The back button, the pay button and the blank area also get click
 * listeners that forward to the activity's onClick. unbind reverses all of this: it clears the
 * fields, detaches the three listeners and drops their references, and it can run only once.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.flyco.tablayout.SlidingTabLayout;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  private View ivBackView;

  private View tvPayView;

  private View ivBlankView;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // With no source view given, the activity's window decor view is searched, so the layout must
    // already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", BackButton.class);
    ivBackView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onClick, which also
    // applies its own isNotFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_open_desc = Utils.findRequiredViewAsType(source, R.id.tv_open_desc, "field 'tv_open_desc'", TextView.class);
    target.tv_gift = Utils.findRequiredViewAsType(source, R.id.tv_send_number, "field 'tv_gift'", TextView.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", SlidingTabLayout.class);
    target.vp_type = Utils.findRequiredViewAsType(source, R.id.vp_type, "field 'vp_type'", ViewPager.class);
    target.view_statue = Utils.findRequiredView(source, R.id.view_statue, "field 'view_statue'");
    target.iv_comment_right = Utils.findRequiredViewAsType(source, R.id.iv_comment_right, "field 'iv_comment_right'", ImageView.class);
    target.rl_vp_blank = Utils.findRequiredViewAsType(source, R.id.rl_vp_blank, "field 'rl_vp_blank'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", Button.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The blank area is found only to attach its click listener; the activity has no field for it,
    // so only ivBlankView holds the reference.
    view = Utils.findRequiredView(source, R.id.iv_blank, "method 'onClick'");
    ivBlankView = view;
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
    MemberActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.tv_open_desc = null;
    target.tv_gift = null;
    target.mRvItem = null;
    target.mViewPager = null;
    target.tab_layout = null;
    target.vp_type = null;
    target.view_statue = null;
    target.iv_comment_right = null;
    target.rl_vp_blank = null;
    target.tv_pay = null;

    // Listeners are detached before the view references are dropped, so these views stop calling
    // into the unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    ivBlankView.setOnClickListener(null);
    ivBlankView = null;
  }
}
