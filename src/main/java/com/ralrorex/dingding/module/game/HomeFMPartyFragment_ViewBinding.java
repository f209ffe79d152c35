/*
 * Lookups go through the root view passed in, and every one is required, so fragment_home_fm_party
 * must hold all fourteen ids with the stated types or binding throws. The five clickable views are
 * also kept in view_* fields, because unbind() needs them to detach listeners after the fragment's
 * fields are nulled. The fragment must tell its clicks apart inside onClick by the view it
 * receives.
 */
package com.ralrorex.dingding.module.game;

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
import com.youth.banner.Banner;

/**
 * Binds HomeFMPartyFragment's views and its five shortcut clicks (all to onClick) from
 * fragment_home_fm_party; unbind() reverses every assignment made here.
 */
public class HomeFMPartyFragment_ViewBinding implements Unbinder {
  private HomeFMPartyFragment target;
  /**
   * Held only to detach listeners in unbind(); each is the same object as the matching iv_* field
   * of the fragment.
   */
  private View view_iv_jiaoyou;
  private View view_iv_diantai;
  private View view_iv_kaihei;
  private View view_iv_paidui;
  private View view_iv_dianchan;

  @UiThread
  public HomeFMPartyFragment_ViewBinding(final HomeFMPartyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or of another type, so no field is left null here.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.netScroll = Utils.findRequiredViewAsType(source, R.id.netScroll, "field 'netScroll'", NestedScrollView.class);
    target.ryRoom = Utils.findRequiredViewAsType(source, R.id.ry_fm_room, "field 'ryRoom'", RecyclerView.class);
    target.ryHot = Utils.findRequiredViewAsType(source, R.id.ry_fm_hot, "field 'ryHot'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // ll_jiaoyou is bound as a layout with no listener; the clickable one is iv_jiaoyou below.
    target.ll_jiaoyou = Utils.findRequiredViewAsType(source, R.id.ll_jiaoyou, "field 'll_jiaoyou'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_fm, "field 'mBanner'", Banner.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    // Found as a plain View first so the same object serves for the listener and view_iv_jiaoyou,
    // then castView checks it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_jiaoyou, "field 'iv_jiaoyou' and method 'onClick'");
    target.iv_jiaoyou = Utils.castView(view, R.id.iv_jiaoyou, "field 'iv_jiaoyou'", ImageView.class);
    view_iv_jiaoyou = view;
    // The debouncing listener drops a click that arrives before its posted re-enable has run on
    // the main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_diantai, "field 'iv_diantai' and method 'onClick'");
    target.iv_diantai = Utils.castView(view, R.id.iv_diantai, "field 'iv_diantai'", ImageView.class);
    view_iv_diantai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kaihei, "field 'iv_kaihei' and method 'onClick'");
    target.iv_kaihei = Utils.castView(view, R.id.iv_kaihei, "field 'iv_kaihei'", ImageView.class);
    view_iv_kaihei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paidui, "field 'iv_paidui' and method 'onClick'");
    target.iv_paidui = Utils.castView(view, R.id.iv_paidui, "field 'iv_paidui'", ImageView.class);
    view_iv_paidui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dianchan, "field 'iv_dianchan' and method 'onClick'");
    target.iv_dianchan = Utils.castView(view, R.id.iv_dianchan, "field 'iv_dianchan'", ImageView.class);
    view_iv_dianchan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFMPartyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, a second unbind() stops at the check above before reaching the
    // already nulled view_* fields.
    this.target = null;

    // From here on the fragment's view fields are null; fragment code that reads them after
    // unbind(), such as a late load callback, would throw.
    target.empty = null;
    target.ivEmptyIcon = null;
    target.netScroll = null;
    target.ryRoom = null;
    target.ryHot = null;
    target.mRefreshLayout = null;
    target.ll_jiaoyou = null;
    target.mBanner = null;
    target.tvEmptyText = null;
    target.iv_jiaoyou = null;
    target.iv_diantai = null;
    target.iv_kaihei = null;
    target.iv_paidui = null;
    target.iv_dianchan = null;

    // Removing each listener releases the anonymous object that holds target, so a click after
    // unbind() no longer reaches the fragment.
    view_iv_jiaoyou.setOnClickListener(null);
    view_iv_jiaoyou = null;
    view_iv_diantai.setOnClickListener(null);
    view_iv_diantai = null;
    view_iv_kaihei.setOnClickListener(null);
    view_iv_kaihei = null;
    view_iv_paidui.setOnClickListener(null);
    view_iv_paidui = null;
    view_iv_dianchan.setOnClickListener(null);
    view_iv_dianchan = null;
  }
}
