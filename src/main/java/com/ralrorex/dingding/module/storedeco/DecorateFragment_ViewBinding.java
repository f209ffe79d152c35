/*
 * Binds DecorateFragment's nine views from its inflated layout and routes clicks on the recharge
 * row and the confirm button to the fragment's onClick. The two clickable views are kept in fields
 * so that unbind can remove their listeners after it clears the fragment's view fields. Unbind may
 * run only once.
 */
package com.ralrorex.dingding.module.storedeco;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DecorateFragment_ViewBinding implements Unbinder {
  private DecorateFragment target;

  /**
   * Kept only so that unbind can detach the listener from this view.
   */
  private View llRechargeClickView;

  private View tvConfirmClickView;

  @UiThread
  public DecorateFragment_ViewBinding(DecorateFragment target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first, because the same view is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge' and method 'onClick'");
    target.llRecharge = Utils.castView(view, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    llRechargeClickView = view;
    // ButterKnife's debouncing listener drops a click that follows an earlier one before clicks
    // are re-enabled, then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmClickView = view;
    // Same pattern as the recharge row, so both views share one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_tab_content = Utils.findRequiredViewAsType(source, R.id.ll_tab_content, "field 'll_tab_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorateFragment target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRecharge = null;
    target.tvDiamond = null;
    target.llContent = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.mTvConfirm = null;
    target.empty = null;
    target.mRefreshLayout = null;
    target.ll_tab_content = null;

    // The listeners are removed last, so neither view keeps a reference to this binding or to the
    // fragment.
    llRechargeClickView.setOnClickListener(null);
    llRechargeClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
  }
}
