/*
 * Wires the views of a DecorateNewActivity layout into the activity's fields and sends clicks on
 * two of them to the activity's onClick. The constructor looks up each view by id under the given
 * root. A lookup fails at once if the id is missing or the view has another type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind clears the target first, so a
 * second call throws, and then nulls every bound field.
 */
package com.ralrorex.dingding.module.storedeco;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DecorateNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private DecorateNewActivity target;

  /**
   * Held only so unbind can remove the click listener set on the recharge row; view7f09039b plays
   * the same role for the ivZhuangshi image.
   */
  private View view7f090478;

  private View view7f09039b;

  @UiThread
  public DecorateNewActivity_ViewBinding(DecorateNewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorateNewActivity_ViewBinding(final DecorateNewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // raw View is also needed to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge' and method 'onClick'");
    target.llRecharge = Utils.castView(view, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    view7f090478 = view;
    // The debouncing listener drops rapid repeat taps before forwarding the clicked view to the
    // activity's single onClick, which must tell the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhuangshi, "field 'ivZhuangshi' and method 'onClick'");
    target.ivZhuangshi = Utils.castView(view, R.id.iv_zhuangshi, "field 'ivZhuangshi'", ImageView.class);
    view7f09039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.tv_dou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'tv_dou'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorateNewActivity target = this.target;
    // Reading and nulling target before clearing anything makes a second unbind fail here instead
    // of writing into an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tab = null;
    target.vp = null;
    target.llRecharge = null;
    target.ivZhuangshi = null;
    target.tvGold = null;
    target.tvDiamond = null;
    target.llContent = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.tv_dou = null;
    target.empty = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity, whose fields
    // were cleared above.
    view7f090478.setOnClickListener(null);
    view7f090478 = null;
    view7f09039b.setOnClickListener(null);
    view7f09039b = null;
  }
}
