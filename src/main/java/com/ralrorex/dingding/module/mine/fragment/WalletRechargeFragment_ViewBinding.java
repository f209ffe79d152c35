/*
 * Connects WalletRechargeFragment's view fields and its onViewClicked handler to the inflated
 * layout. The constructor looks up each view by id and assigns it to the fragment; unbind undoes
 * all of it. Four views, the head portrait, the agreement text, the check text and the pay button,
 * get a listener that forwards to onViewClicked and are also kept in fields here so unbind can
 * detach them. unbind works once: a second call throws because target has already been cleared.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletRechargeFragment_ViewBinding implements Unbinder {
  private WalletRechargeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three view fields below
   * serve the same purpose.
   */
  private View view7f0902b9;

  private View view7f090977;

  private View view7f0907cb;

  private View view7f0908e5;

  @UiThread
  public WalletRechargeFragment_ViewBinding(final WalletRechargeFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description if the id is missing from the layout or the view
    // has a different type.
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    // The same view is both a field and a click target, so it is looked up once and then cast,
    // with the description naming both uses.
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait' and method 'onViewClicked'");
    target.ivHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    view7f0902b9 = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // handled the current one, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view routes to the one onViewClicked, which switches on the view id.
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    view7f090977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClicked'");
    target.tv_check = Utils.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    view7f0907cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", Button.class);
    view7f0908e5 = view;
    // Taps on the pay button also pass through the fragment's own isNotFastClick3 check inside
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLeftZuan = Utils.findRequiredViewAsType(source, R.id.tv_left_zuan, "field 'tvLeftZuan'", TextView.class);
    target.tv_select_1 = Utils.findRequiredViewAsType(source, R.id.tv_select_1, "field 'tv_select_1'", TextView.class);
    target.tv_select_2 = Utils.findRequiredViewAsType(source, R.id.tv_select_2, "field 'tv_select_2'", TextView.class);
    target.tv_select_3 = Utils.findRequiredViewAsType(source, R.id.tv_select_3, "field 'tv_select_3'", TextView.class);
    target.rvCrash = Utils.findRequiredViewAsType(source, R.id.rv_crash, "field 'rvCrash'", RecyclerView.class);
    target.rv_recharge_type = Utils.findRequiredViewAsType(source, R.id.rv_recharge_type, "field 'rv_recharge_type'", RecyclerView.class);
    target.in_a = Utils.findRequiredViewAsType(source, R.id.in_a, "field 'in_a'", LinearLayout.class);
    // ll_pay_bottom and the tv_select views are bound here because refreshRecharge changes their
    // margins.
    target.ll_pay_bottom = Utils.findRequiredViewAsType(source, R.id.ll_pay_bottom, "field 'll_pay_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRechargeFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above.
    this.target = null;

    // Dropping each reference lets the fragment outlive its view without holding the old views.
    target.page_refreshLayout = null;
    target.ivHeadPortrait = null;
    target.tvName = null;
    target.tvId = null;
    target.cbAgree = null;
    target.tvUserAgreement = null;
    target.tvMoney = null;
    target.tv_check = null;
    target.tvPay = null;
    target.tvLeftZuan = null;
    target.tv_select_1 = null;
    target.tv_select_2 = null;
    target.tv_select_3 = null;
    target.rvCrash = null;
    target.rv_recharge_type = null;
    target.in_a = null;
    target.ll_pay_bottom = null;

    // Removing listeners breaks the link from each view back to the fragment through the captured
    // target.
    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    view7f090977.setOnClickListener(null);
    view7f090977 = null;
    view7f0907cb.setOnClickListener(null);
    view7f0907cb = null;
    view7f0908e5.setOnClickListener(null);
    view7f0908e5 = null;
  }
}
