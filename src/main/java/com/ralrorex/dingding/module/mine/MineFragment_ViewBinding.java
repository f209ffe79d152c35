/*
 * Connects MineFragment to the views of its inflated layout through Butter Knife. The constructor
 * looks up each id under the given root and stores the views the fragment declares as fields.
 * Every clickable id gets a listener that forwards the tapped view to the single onViewClicked,
 * which tells the rows apart by id. Views with a listener are also kept in private view_* fields,
 * because several have no fragment field and unbind() must still detach them. The constructor runs
 * once after inflation and unbind() once when the views are discarded; a second unbind() throws.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.ralrorex.dingding.custom_view.LevelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

/**
 * Assigns the view fields of MineFragment and routes the click ids to onViewClicked(). unbind() clears them.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from the constructor until unbind(), and its null value is
   * what makes a repeated unbind() fail.
   */
  private MineFragment target;

  /**
   * Each view_* field holds a view whose click listener this class set, so unbind() can remove it.
   * Some of these views are also in a fragment field; the rest are held only here.
   */
  private View view_ll_account;

  /**
   * ll_emblem, ll_egg, ll_mine_follow, ll_mine_fans, ll_mine_friend and tv_copy have no field on
   * MineFragment. These references are the only way unbind() reaches them.
   */
  private View view_ll_emblem;

  private View view_ll_decorate;

  private View view_ll_level;

  private View view_ll_egg;

  private View view_ll_mine_follow;

  private View view_ll_mine_fans;

  private View view_ll_mine_friend;

  private View view_ll_open;

  private View view_tv_copy;

  private View view_ll_family;

  private View view_ll_user;

  private View view_ll_vip;

  private View view_ll_money;

  private View view_ll_set;

  private View view_ll_service;

  /**
   * Must run on the main thread. source is the fragment's root view, and every id is searched only
   * beneath it.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs a listener. It holds the uncast View so
    // the same object goes to castView, the view_* field and setOnClickListener.
    View view;
    // Views without a listener use findRequiredViewAsType, which finds and casts in one call. A
    // missing id or a view of another type throws, and the quoted text names the field in the
    // error.
    target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
    // Views with a listener are found first and cast separately, because the uncast View is also
    // needed for the listener and the view_* field. The description names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'onViewClicked'");
    target.llOpen = Utils.castView(view, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    view_ll_open = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread resets its
    // shared flag. A quick double tap, even across two different bound views, therefore runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards the same way, so which action runs depends only on p0's id inside
        // onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'll_user' and method 'onViewClicked'");
    target.ll_user = Utils.castView(view, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    view_ll_user = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onViewClicked'");
    target.llMoney = Utils.castView(view, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    view_ll_money = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    view_ll_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onViewClicked'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    view_ll_set = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    view_ll_account = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id ll_level goes into the field mllLevel, because field names follow MineFragment's
    // declarations, not the ids.
    view = Utils.findRequiredView(source, R.id.ll_level, "field 'mllLevel' and method 'onViewClicked'");
    target.mllLevel = Utils.castView(view, R.id.ll_level, "field 'mllLevel'", LinearLayout.class);
    view_ll_level = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decorate, "field 'llDecorate' and method 'onViewClicked'");
    target.llDecorate = Utils.castView(view, R.id.ll_decorate, "field 'llDecorate'", LinearLayout.class);
    view_ll_decorate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head portrait is bound as a field only. It gets no listener here, so taps on it never
    // reach onViewClicked through this class.
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_family, "field 'll_family' and method 'onViewClicked'");
    target.ll_family = Utils.castView(view, R.id.ll_family, "field 'll_family'", LinearLayout.class);
    view_ll_family = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'll_vip' and method 'onViewClicked'");
    target.ll_vip = Utils.castView(view, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    view_ll_vip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to iv_level_bg come field-only bindings without listeners. Each lookup is
    // independent, so their order does not matter.
    target.ll_mine_user = Utils.findRequiredViewAsType(source, R.id.ll_mine_user, "field 'll_mine_user'", LinearLayout.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.ivLevelUnread = Utils.findRequiredViewAsType(source, R.id.iv_level_unread, "field 'ivLevelUnread'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.iv_guild_unread = Utils.findRequiredViewAsType(source, R.id.iv_guild_unread, "field 'iv_guild_unread'", ImageView.class);
    target.iv_family_unread = Utils.findRequiredViewAsType(source, R.id.iv_family_unread, "field 'iv_family_unread'", ImageView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_fan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tv_fan'", TextView.class);
    target.tv_friend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'tv_friend'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    // LevelView and the SVGAImageView below are specific classes, so the layout must declare
    // exactly these types or the cast throws.
    target.level_view = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'level_view'", LevelView.class);
    // vv_mine_status, vv_temp and vv_temp_2 are taken as plain View, so a widget of any type with
    // those ids passes.
    target.vv_mine_status = Utils.findRequiredViewAsType(source, R.id.vv_mine_status, "field 'vv_mine_status'", View.class);
    target.vv_temp = Utils.findRequiredViewAsType(source, R.id.vv_temp, "field 'vv_temp'", View.class);
    target.vv_temp_2 = Utils.findRequiredViewAsType(source, R.id.vv_temp_2, "field 'vv_temp_2'", View.class);
    target.iv_pretty = Utils.findRequiredViewAsType(source, R.id.iv_pretty, "field 'iv_pretty'", ImageView.class);
    target.iv_worth = Utils.findRequiredViewAsType(source, R.id.iv_worth, "field 'iv_worth'", ImageView.class);
    target.iv_charm = Utils.findRequiredViewAsType(source, R.id.iv_charm, "field 'iv_charm'", ImageView.class);
    target.mIvHeadPortraitDecorate = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait_decorate, "field 'mIvHeadPortraitDecorate'", ImageView.class);
    target.mSvHeadPortraitDecorate = Utils.findRequiredViewAsType(source, R.id.sv_head_portrait_decorate, "field 'mSvHeadPortraitDecorate'", SVGAImageView.class);
    target.rl_level = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rl_level'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.iv_level_bg = Utils.findRequiredViewAsType(source, R.id.iv_level_bg, "field 'iv_level_bg'", ImageView.class);
    // Listener-only bindings follow: the description names only the method, and nothing is written
    // to the fragment.
    view = Utils.findRequiredView(source, R.id.ll_emblem, "method 'onViewClicked'");
    view_ll_emblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_egg, "method 'onViewClicked'");
    view_ll_egg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_follow, "method 'onViewClicked'");
    view_ll_mine_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_fans, "method 'onViewClicked'");
    view_ll_mine_fans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_friend, "method 'onViewClicked'");
    view_ll_mine_friend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_copy is clickable like the rows above and goes to the same onViewClicked, which must
    // branch on its id.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view_tv_copy = view;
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
    MineFragment target = this.target;
    // target is read into a local and cleared first. A second call then finds null and throws
    // instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field the constructor set keeps the fragment from holding views after its
    // hierarchy is gone. Fragment code running after this must expect null here.
    target.pageRefreshLayout = null;
    target.llOpen = null;
    target.ll_user = null;
    target.llMoney = null;
    target.llService = null;
    target.llSet = null;
    target.llAccount = null;
    target.mllLevel = null;
    target.llDecorate = null;
    target.mIvHeadPortrait = null;
    target.ll_family = null;
    target.ll_vip = null;
    target.ll_mine_user = null;
    target.mIvSex = null;
    target.mTvName = null;
    target.mTvId = null;
    target.ivLevelUnread = null;
    target.ivNext = null;
    target.iv_guild_unread = null;
    target.iv_family_unread = null;
    target.tv_follow = null;
    target.tv_fan = null;
    target.tv_friend = null;
    target.vip = null;
    target.level_view = null;
    target.vv_mine_status = null;
    target.vv_temp = null;
    target.vv_temp_2 = null;
    target.iv_pretty = null;
    target.iv_worth = null;
    target.iv_charm = null;
    target.mIvHeadPortraitDecorate = null;
    target.mSvHeadPortraitDecorate = null;
    target.rl_level = null;
    target.tvLevel = null;
    target.iv_level_bg = null;

    // Listeners are removed because each anonymous listener captures target, and the views would
    // otherwise keep the fragment reachable. The order differs from the constructor, which is
    // harmless since every step is independent.
    view_ll_account.setOnClickListener(null);
    view_ll_account = null;
    view_ll_emblem.setOnClickListener(null);
    view_ll_emblem = null;
    view_ll_decorate.setOnClickListener(null);
    view_ll_decorate = null;
    view_ll_level.setOnClickListener(null);
    view_ll_level = null;
    view_ll_egg.setOnClickListener(null);
    view_ll_egg = null;
    view_ll_mine_follow.setOnClickListener(null);
    view_ll_mine_follow = null;
    view_ll_mine_fans.setOnClickListener(null);
    view_ll_mine_fans = null;
    view_ll_mine_friend.setOnClickListener(null);
    view_ll_mine_friend = null;
    view_ll_open.setOnClickListener(null);
    view_ll_open = null;
    view_tv_copy.setOnClickListener(null);
    view_tv_copy = null;
    view_ll_family.setOnClickListener(null);
    view_ll_family = null;
    view_ll_user.setOnClickListener(null);
    view_ll_user = null;
    view_ll_vip.setOnClickListener(null);
    view_ll_vip = null;
    view_ll_money.setOnClickListener(null);
    view_ll_money = null;
    view_ll_set.setOnClickListener(null);
    view_ll_set = null;
    view_ll_service.setOnClickListener(null);
    view_ll_service = null;
  }
}
