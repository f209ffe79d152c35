/*
 * Connects each @BindView field of RankFragment to its view in an inflated layout, and clears
 * those fields again on unbind. The constructor does every lookup at once, so the layout must
 * contain every listed id.
 */
package com.ralrorex.dingding.module.rank.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  /**
   * Each lookup finds the view by id inside source and casts it to the field type; if an id is
   * missing or has the wrong type, findRequiredViewAsType fails and no binding is left half done.
   */
  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.iv_title_tab = Utils.findRequiredViewAsType(source, R.id.iv_title_tab, "field 'iv_title_tab'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, so each binder can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, which lets the check above detect a
    // repeated call.
    this.target = null;

    target.tab = null;
    target.vp = null;
    target.llContent = null;
    target.ivEmptyIcon = null;
    target.iv_title_tab = null;
    target.tvEmptyText = null;
    target.empty = null;
  }
}
