/*
 * Connects RankDayListFragment to its inflated layout: the constructor resolves each @BindView id
 * into the matching fragment field and attaches debounced click listeners to the three podium
 * heads and the tv_last view, all forwarding to onViewClicked. The clickable views are also kept
 * in this object's own fields so unbind can detach their listeners after it has nulled the
 * fragment's view fields. Once unbind has run, the fragment's view fields are null, which is what
 * the null checks in finishRefresh and refreshRank detect.
 */
package com.ralrorex.dingding.module.rank.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class RankDayListFragment_ViewBinding implements Unbinder {
  private RankDayListFragment target;

  /**
   * Clickable views are held here because unbind nulls the fragment's fields before removing
   * listeners, and tv_last has no fragment field at all.
   */
  private View ivHead1View;

  private View ivHead2View;

  private View ivHead3View;

  private View tvLastView;

  @UiThread
  public RankDayListFragment_ViewBinding(final RankDayListFragment target, View source) {
    this.target = target;

    // The same local is reused for each clickable id: the view is found once, cast into the
    // fragment field, remembered here, then given its listener.
    View view;
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The description names both the field and onViewClicked, so a missing id reports every
    // binding that depended on it.
    view = Utils.findRequiredView(source, R.id.iv_head_1, "field 'ivHead1' and method 'onViewClicked'");
    target.ivHead1 = Utils.castView(view, R.id.iv_head_1, "field 'ivHead1'", ImageView.class);
    ivHead1View = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread message, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRank1 = Utils.findRequiredViewAsType(source, R.id.rl_rank_1, "field 'rlRank1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_2, "field 'ivHead2' and method 'onViewClicked'");
    target.ivHead2 = Utils.castView(view, R.id.iv_head_2, "field 'ivHead2'", ImageView.class);
    ivHead2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRank2 = Utils.findRequiredViewAsType(source, R.id.rl_rank_2, "field 'rlRank2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_3, "field 'ivHead3' and method 'onViewClicked'");
    target.ivHead3 = Utils.castView(view, R.id.iv_head_3, "field 'ivHead3'", ImageView.class);
    ivHead3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRank3 = Utils.findRequiredViewAsType(source, R.id.rl_rank_3, "field 'rlRank3'", RelativeLayout.class);
    target.netScroll = Utils.findRequiredViewAsType(source, R.id.netScroll, "field 'netScroll'", NestedScrollView.class);
    // Each required lookup throws if its id is absent from the layout or belongs to a view of
    // another type, so a layout edit that drops one of these ids fails here, during binding.
    target.ivTai = Utils.findRequiredViewAsType(source, R.id.iv_tai, "field 'ivTai'", ImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvCharm1 = Utils.findRequiredViewAsType(source, R.id.tv_charm_1, "field 'tvCharm1'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvCharm2 = Utils.findRequiredViewAsType(source, R.id.tv_charm_2, "field 'tvCharm2'", TextView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvCharm3 = Utils.findRequiredViewAsType(source, R.id.tv_charm_3, "field 'tvCharm3'", TextView.class);
    target.iv_circle_rank_1 = Utils.findRequiredViewAsType(source, R.id.iv_circle_rank_1, "field 'iv_circle_rank_1'", ImageView.class);
    target.iv_circle_rank_2 = Utils.findRequiredViewAsType(source, R.id.iv_circle_rank_2, "field 'iv_circle_rank_2'", ImageView.class);
    target.iv_circle_rank_3 = Utils.findRequiredViewAsType(source, R.id.iv_circle_rank_3, "field 'iv_circle_rank_3'", ImageView.class);
    target.iv_gift_type3 = Utils.findRequiredViewAsType(source, R.id.iv_gift_type3, "field 'iv_gift_type3'", ImageView.class);
    target.iv_gift_type2 = Utils.findRequiredViewAsType(source, R.id.iv_gift_type2, "field 'iv_gift_type2'", ImageView.class);
    target.iv_gift_type1 = Utils.findRequiredViewAsType(source, R.id.iv_gift_type1, "field 'iv_gift_type1'", ImageView.class);
    target.ll_top_rank = Utils.findRequiredViewAsType(source, R.id.ll_top_rank, "field 'll_top_rank'", LinearLayout.class);
    // tv_last has no field on the fragment, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    tvLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankDayListFragment target = this.target;
    // Nulling target first means a repeated unbind throws instead of clearing the fields and
    // listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
    target.mRefreshLayout = null;
    target.ivHead1 = null;
    target.rlRank1 = null;
    target.ivHead2 = null;
    target.rlRank2 = null;
    target.ivHead3 = null;
    target.rlRank3 = null;
    target.netScroll = null;
    target.ivTai = null;
    target.rl1 = null;
    target.tvName1 = null;
    target.tvCharm1 = null;
    target.rl2 = null;
    target.tvName2 = null;
    target.tvCharm2 = null;
    target.rl3 = null;
    target.tvName3 = null;
    target.tvCharm3 = null;
    target.iv_circle_rank_1 = null;
    target.iv_circle_rank_2 = null;
    target.iv_circle_rank_3 = null;
    target.iv_gift_type3 = null;
    target.iv_gift_type2 = null;
    target.iv_gift_type1 = null;
    target.ll_top_rank = null;

    // Each listener is an anonymous class that captures target, so removing it stops the views
    // from keeping a reference to the fragment.
    ivHead1View.setOnClickListener(null);
    ivHead1View = null;
    ivHead2View.setOnClickListener(null);
    ivHead2View = null;
    ivHead3View.setOnClickListener(null);
    ivHead3View = null;
    tvLastView.setOnClickListener(null);
    tvLastView = null;
  }
}
