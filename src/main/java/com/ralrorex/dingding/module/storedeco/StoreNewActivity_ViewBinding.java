/*
 * Binds StoreNewActivity's view fields and click handler to views in a layout. The constructor
 * looks up each required id under the source view, casts the view to the field's type and assigns
 * it. It also attaches debouncing listeners that send recharge and decoration clicks to the
 * activity's onClick. unbind reverses this by nulling every field and detaching both listeners,
 * and it may run only once.
 */
package com.ralrorex.dingding.module.storedeco;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreNewActivity_ViewBinding implements Unbinder {
  private StoreNewActivity target;

  private View llRechargeView;

  private View ivZhuangshiView;

  @UiThread
  public StoreNewActivity_ViewBinding(StoreNewActivity target) {
    // With the window's decor view as the root, ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreNewActivity_ViewBinding(final StoreNewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes the lookup throw an exception that names the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge' and method 'onClick'");
    target.llRecharge = Utils.castView(view, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    // These two views are kept so that unbind can remove their click listeners.
    llRechargeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset is
    // posted, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhuangshi, "field 'ivZhuangshi' and method 'onClick'");
    target.ivZhuangshi = Utils.castView(view, R.id.iv_zhuangshi, "field 'ivZhuangshi'", ImageView.class);
    ivZhuangshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tv_dou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'tv_dou'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreNewActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tab = null;
    target.vp = null;
    target.mRefreshLayout = null;
    target.llRecharge = null;
    target.ivZhuangshi = null;
    target.iv_more = null;
    target.tvGold = null;
    target.tv_dou = null;
    target.tvDiamond = null;
    target.tv_all = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
    ivZhuangshiView.setOnClickListener(null);
    ivZhuangshiView = null;
  }
}
