/*
 * Connects PersionFragment to its inflated layout. The constructor finds each required view by ID,
 * checks its type and stores it in the matching fragment field. The five clickable views
 * (rl_achievement, ll_often_game, rl_gift, rl_heart, tv_copy) each get a DebouncingOnClickListener
 * that forwards to onViewClicked, and they are kept here so unbind can detach their listeners.
 * unbind then clears every fragment field and listener and can run only once.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class PersionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings were already cleared.
   */
  private PersionFragment target;

  /**
   * References to the views that got click listeners, kept only so unbind can remove those
   * listeners.
   */
  private View rlAchievementView;
  private View llOftenGameView;
  private View rlGiftView;
  private View rlHeartView;
  private View tvCopyView;

  @UiThread
  public PersionFragment_ViewBinding(final PersionFragment target, View source) {
    this.target = target;

    View view;
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.tvAchievementLabel = Utils.findRequiredViewAsType(source, R.id.tv_achievement_label, "field 'tvAchievementLabel'", TextView.class);
    target.ivAchievement = Utils.findRequiredViewAsType(source, R.id.iv_achievement, "field 'ivAchievement'", ImageView.class);
    target.rvAchievement = Utils.findRequiredViewAsType(source, R.id.rv_achievement, "field 'rvAchievement'", RecyclerView.class);
    // The view is fetched untyped first because it serves both as the rlAchievement field (after
    // castView checks its type) and as the listener target kept in rlAchievementView.
    view = Utils.findRequiredView(source, R.id.rl_achievement, "field 'rlAchievement' and method 'onViewClicked'");
    target.rlAchievement = Utils.castView(view, R.id.rl_achievement, "field 'rlAchievement'", RelativeLayout.class);
    rlAchievementView = view;
    // Each listener passes the clicked view to onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCommonGame = Utils.findRequiredViewAsType(source, R.id.rv_common_game, "field 'rvCommonGame'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_often_game, "field 'llOftenGame' and method 'onViewClicked'");
    target.llOftenGame = Utils.castView(view, R.id.ll_often_game, "field 'llOftenGame'", LinearLayout.class);
    llOftenGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGiftLabel = Utils.findRequiredViewAsType(source, R.id.tv_gift_label, "field 'tvGiftLabel'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.tvHeart = Utils.findRequiredViewAsType(source, R.id.tv_heart, "field 'tvHeart'", TextView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_gift, "field 'rlGift' and method 'onViewClicked'");
    target.rlGift = Utils.castView(view, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    rlGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeartPlay = Utils.findRequiredViewAsType(source, R.id.iv_heart_play, "field 'ivHeartPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_heart, "field 'rlHeart' and method 'onViewClicked'");
    target.rlHeart = Utils.castView(view, R.id.rl_heart, "field 'rlHeart'", RelativeLayout.class);
    rlHeartView = view;
    // rl_heart clicks pass through this listener and then through StringUtils.isNotFastClick
    // inside onViewClicked before playback toggles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ll_home_sex = Utils.findRequiredViewAsType(source, R.id.ll_home_sex, "field 'll_home_sex'", LinearLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.iv_pretty = Utils.findRequiredViewAsType(source, R.id.iv_pretty, "field 'iv_pretty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onViewClicked'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    tvCopyView = view;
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
    PersionFragment target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so a repeat call fails fast instead of nulling fields
    // twice.
    this.target = null;

    // After this point every view field in the fragment is null; code such as commonPlaySuccess
    // checks for that before using its views.
    target.tvStar = null;
    target.tvLocation = null;
    target.tvSign = null;
    target.llSign = null;
    target.tvAchievementLabel = null;
    target.ivAchievement = null;
    target.rvAchievement = null;
    target.rlAchievement = null;
    target.rvCommonGame = null;
    target.llOftenGame = null;
    target.tvGiftLabel = null;
    target.ivGift = null;
    target.tvHeart = null;
    target.rvGift = null;
    target.rlGift = null;
    target.ivHeartPlay = null;
    target.rlHeart = null;
    target.tvAge = null;
    target.ll_home_sex = null;
    target.ivSex = null;
    target.tv_user_id = null;
    target.iv_pretty = null;
    target.tv_copy = null;

    // Removing each listener stops the views from holding a reference to the fragment through the
    // listener.
    rlAchievementView.setOnClickListener(null);
    rlAchievementView = null;
    llOftenGameView.setOnClickListener(null);
    llOftenGameView = null;
    rlGiftView.setOnClickListener(null);
    rlGiftView = null;
    rlHeartView.setOnClickListener(null);
    rlHeartView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
