/*
 * Binds FamilyInfoFragment's views to its fields and routes the four click targets into
 * onViewClicked. The constructor looks up each required id in the inflated view and casts it to
 * the field's type. For clickable views, it keeps the view so unbind can detach the listener
 * later. unbind nulls every field and listener, so the fragment holds no view references
 * afterwards.
 */
package com.ralrorex.dingding.module.family.fragment;

import android.view.View;
import android.widget.Button;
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

public class FamilyInfoFragment_ViewBinding implements Unbinder {
  private FamilyInfoFragment target;

  private View ivUserPortraitClickView;

  private View btnJoinClickView;

  private View btnAgreeClickView;

  private View btnAgreeNoClickView;

  /**
   * Runs on the UI thread. Each lookup throws if the id is absent from the layout or the view is
   * of a different type; the quoted field and method names appear in that error message.
   */
  @UiThread
  public FamilyInfoFragment_ViewBinding(final FamilyInfoFragment target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The portrait is both a field and a click target. It is found once, then cast for the field
    // and also kept in ivUserPortraitClickView for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_user_portrait, "field 'iv_user_portrait' and method 'onViewClicked'");
    target.iv_user_portrait = Utils.castView(view, R.id.iv_user_portrait, "field 'iv_user_portrait'", ImageView.class);
    ivUserPortraitClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which tells targets apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvNameHuizhang = Utils.findRequiredViewAsType(source, R.id.tv_name_huizhang, "field 'tvNameHuizhang'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivLevelBg = Utils.findRequiredViewAsType(source, R.id.iv_level_bg, "field 'ivLevelBg'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.rlLevel = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    btnJoinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    target.ll_agree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'll_agree'", LinearLayout.class);
    target.ll_guilder = Utils.findRequiredViewAsType(source, R.id.ll_guilder, "field 'll_guilder'", LinearLayout.class);
    // The agree button has no field and is bound only for its click. The same holds for
    // btn_agree_no below.
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
    btnAgreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree_no, "method 'onViewClicked'");
    btnAgreeNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once: the first call clears target, and a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    FamilyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvId = null;
    target.tvNum = null;
    target.iv_user_portrait = null;
    target.tvNameHuizhang = null;
    target.ivSex = null;
    target.ivLevelBg = null;
    target.tvLevel = null;
    target.rlLevel = null;
    target.tvType = null;
    target.tvIntro = null;
    target.btnJoin = null;
    target.page_refreshLayout = null;
    target.ll_agree = null;
    target.ll_guilder = null;

    // Detaching each click listener drops the listener's reference to the fragment, so a view that
    // outlives it does not keep it alive.
    ivUserPortraitClickView.setOnClickListener(null);
    ivUserPortraitClickView = null;
    btnJoinClickView.setOnClickListener(null);
    btnJoinClickView = null;
    btnAgreeClickView.setOnClickListener(null);
    btnAgreeClickView = null;
    btnAgreeNoClickView.setOnClickListener(null);
    btnAgreeNoClickView = null;
  }
}
