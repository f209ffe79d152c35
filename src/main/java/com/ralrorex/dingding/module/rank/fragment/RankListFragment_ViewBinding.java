/*
 * Wires a RankListFragment's view fields to the views found under a given root view, and later
 * clears them. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the fragment. The three head image views also get a debouncing click listener that
 * forwards to the fragment's onViewClicked. unbind must run once after binding: it nulls every
 * field, detaches those three listeners, and throws if it is called again.
 */
package com.ralrorex.dingding.module.rank.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled in; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private RankListFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the first head image; view7f0904e0
   * and view7f090512 play the same role for the second and third head images.
   */
  private View view7f0904cb;

  private View view7f0904e0;

  private View view7f090512;

  @UiThread
  public RankListFragment_ViewBinding(final RankListFragment target, View source) {
    this.target = target;

    View view;
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The description names both the field and the method, so a failed lookup reports both
    // bindings that depend on this view.
    view = Utils.findRequiredView(source, R.id.iv_head_1, "field 'ivHead1' and method 'onViewClicked'");
    target.ivHead1 = Utils.castView(view, R.id.iv_head_1, "field 'ivHead1'", ImageView.class);
    view7f0904cb = view;
    // A DebouncingOnClickListener ignores a click that arrives while an earlier click is still
    // being dispatched, so rapid repeat taps on a head image reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three head images call the same onViewClicked with the clicked view, so the fragment
        // must tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvCharm1 = Utils.findRequiredViewAsType(source, R.id.tv_charm_1, "field 'tvCharm1'", TextView.class);
    target.llRank1 = Utils.findRequiredViewAsType(source, R.id.ll_rank_1, "field 'llRank1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_2, "field 'ivHead2' and method 'onViewClicked'");
    target.ivHead2 = Utils.castView(view, R.id.iv_head_2, "field 'ivHead2'", ImageView.class);
    view7f0904e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvCharm2 = Utils.findRequiredViewAsType(source, R.id.tv_charm_2, "field 'tvCharm2'", TextView.class);
    target.llRank2 = Utils.findRequiredViewAsType(source, R.id.ll_rank_2, "field 'llRank2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_3, "field 'ivHead3' and method 'onViewClicked'");
    target.ivHead3 = Utils.castView(view, R.id.iv_head_3, "field 'ivHead3'", ImageView.class);
    view7f090512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
    target.iv_gift_type1 = Utils.findRequiredViewAsType(source, R.id.iv_gift_type1, "field 'iv_gift_type1'", ImageView.class);
    target.iv_gift_type2 = Utils.findRequiredViewAsType(source, R.id.iv_gift_type2, "field 'iv_gift_type2'", ImageView.class);
    target.iv_gift_type3 = Utils.findRequiredViewAsType(source, R.id.iv_gift_type3, "field 'iv_gift_type3'", ImageView.class);
    // vv_star is bound as a plain View with no cast, so any view type with this id is accepted.
    target.vv_star = Utils.findRequiredView(source, R.id.vv_star, "field 'vv_star'");
    target.tvCharm3 = Utils.findRequiredViewAsType(source, R.id.tv_charm_3, "field 'tvCharm3'", TextView.class);
    target.llRank3 = Utils.findRequiredViewAsType(source, R.id.ll_rank_3, "field 'llRank3'", RelativeLayout.class);
    target.netScroll = Utils.findRequiredViewAsType(source, R.id.netScroll, "field 'netScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListFragment target = this.target;
    // Reading target and then nulling it makes a second unbind throw rather than repeat the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
    target.mRefreshLayout = null;
    target.ivHead1 = null;
    target.tvName1 = null;
    target.tvCharm1 = null;
    target.llRank1 = null;
    target.ivHead2 = null;
    target.tvName2 = null;
    target.tvCharm2 = null;
    target.llRank2 = null;
    target.ivHead3 = null;
    target.tvName3 = null;
    target.iv_gift_type1 = null;
    target.iv_gift_type2 = null;
    target.iv_gift_type3 = null;
    target.vv_star = null;
    target.tvCharm3 = null;
    target.llRank3 = null;
    target.netScroll = null;

    // The listeners are removed before the references are dropped, so the views no longer reach
    // the anonymous listeners that hold the fragment.
    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
    view7f090512.setOnClickListener(null);
    view7f090512 = null;
  }
}
