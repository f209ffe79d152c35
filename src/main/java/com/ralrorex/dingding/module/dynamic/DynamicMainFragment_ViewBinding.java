/*
 * Looks up DynamicMainFragment's tab strip, pager and publish icon in the root view it is given
 * and writes them into the fragment's fields; unbind() nulls them again and may run only once.
 */
package com.ralrorex.dingding.module.dynamic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralrorex.dingding.R;

public class DynamicMainFragment_ViewBinding implements Unbinder {
  private DynamicMainFragment target;

  @UiThread
  public DynamicMainFragment_ViewBinding(DynamicMainFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, so a layout change
    // fails here at binding time rather than later.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_dynamic, "field 'mViewPager'", ViewPager.class);
    target.mIvPublish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'mIvPublish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIvPublish = null;
  }
}
