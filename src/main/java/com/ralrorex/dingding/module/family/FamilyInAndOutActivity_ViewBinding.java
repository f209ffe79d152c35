/*
 * Binds FamilyInAndOutActivity's tab strip and pager from its window into the fields tab and vp,
 * and nulls them again in unbind(), which may run only once.
 */
package com.ralrorex.dingding.module.family;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralrorex.dingding.R;

public class FamilyInAndOutActivity_ViewBinding implements Unbinder {
  private FamilyInAndOutActivity target;

  @UiThread
  public FamilyInAndOutActivity_ViewBinding(FamilyInAndOutActivity target) {
    // Searches the whole decor view, so it must run after the content view is set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyInAndOutActivity_ViewBinding(FamilyInAndOutActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyInAndOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind() fails at the check above.
    this.target = null;

    target.tab = null;
    target.vp = null;
  }
}
