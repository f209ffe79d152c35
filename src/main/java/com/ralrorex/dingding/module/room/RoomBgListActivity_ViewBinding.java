/*
 * Binds the title text view and the tab layout of a RoomBgListActivity, and clears them on unbind.
 * The one-argument constructor uses the activity window's decor view as the root for the lookups.
 * unbind may run only once.
 */
package com.ralrorex.dingding.module.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.flyco.tablayout.CommonTabLayout;

public class RoomBgListActivity_ViewBinding implements Unbinder {
  private RoomBgListActivity target;

  @UiThread
  public RoomBgListActivity_ViewBinding(RoomBgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomBgListActivity_ViewBinding(RoomBgListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBgListActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tab = null;
  }
}
