/*
 * Connects UserEditActivity's fields to its layout through Butter Knife. Taps on the back button,
 * the head portrait and the nickname, sex, birthday, location, sign and heart rows go to the
 * activity's onClick, which tells them apart by id. Every view with a listener here also has an
 * activity field. The view_* copies exist so unbind() can still detach the listeners after those
 * fields are cleared. unbind() runs once; a second call throws.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralrorex.dingding.R;

public class UserEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind(), which is how a repeated call is detected.
   */
  private UserEditActivity target;

  /**
   * Views whose listeners this class set, detached by unbind() in this declared order.
   */
  private View view_iv_back;
  private View view_iv_head_portrait;
  private View view_rl_nickname;
  private View view_rl_sex;
  private View view_rl_birthday;
  private View view_rl_location;
  private View view_rl_sign;
  private View view_rl_heart;

  /**
   * Uses the window's decor view as root, so the content must already be set when this runs.
   */
  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    // Found uncast because the same View becomes mIvBack, is kept for unbind() and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The card around the head portrait is a field only; taps reach onClick through the
    // iv_head_portrait listener.
    target.mCardViewHead = Utils.findRequiredViewAsType(source, R.id.card_view_head, "field 'mCardViewHead'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait' and method 'onClick'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    view_iv_head_portrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'mRlNickname' and method 'onClick'");
    target.mRlNickname = Utils.castView(view, R.id.rl_nickname, "field 'mRlNickname'", RelativeLayout.class);
    view_rl_nickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivXin, ivPlay and ivHeartRight get no listener here; the clickable part of that area is the
    // rlHeart row bound below.
    target.ivXin = Utils.findRequiredViewAsType(source, R.id.iv_xin, "field 'ivXin'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivHeartRight = Utils.findRequiredViewAsType(source, R.id.iv_heart_right, "field 'ivHeartRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_heart, "field 'rlHeart' and method 'onClick'");
    target.rlHeart = Utils.castView(view, R.id.rl_heart, "field 'rlHeart'", RelativeLayout.class);
    view_rl_heart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display fields such as tv_nickname sit between the rows; only the rows themselves are routed
    // to onClick.
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onClick'");
    target.mRlSex = Utils.castView(view, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    view_rl_sex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSexIcon = Utils.findRequiredViewAsType(source, R.id.iv_sex_icon, "field 'mIvSexIcon'", ImageView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.tvHeart = Utils.findRequiredViewAsType(source, R.id.tv_heart, "field 'tvHeart'", TextView.class);
    target.tvSignLabel = Utils.findRequiredViewAsType(source, R.id.tv_sign_label, "field 'tvSignLabel'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'mRlBirthday' and method 'onClick'");
    target.mRlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'mRlBirthday'", RelativeLayout.class);
    view_rl_birthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'mRlLocation' and method 'onClick'");
    target.mRlLocation = Utils.castView(view, R.id.rl_location, "field 'mRlLocation'", RelativeLayout.class);
    view_rl_location = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    // The social-status row is bound without a listener, unlike the other rows, so this class
    // gives it no click handling.
    target.mRlSocialStatus = Utils.findRequiredViewAsType(source, R.id.rl_social_status, "field 'mRlSocialStatus'", RelativeLayout.class);
    target.mTvSocialStatus = Utils.findRequiredViewAsType(source, R.id.tv_social_status, "field 'mTvSocialStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'mRlSign' and method 'onClick'");
    target.mRlSign = Utils.castView(view, R.id.rl_sign, "field 'mRlSign'", RelativeLayout.class);
    view_rl_sign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup. The RecyclerView is only assigned here; no adapter or layout manager is set.
    target.mRvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'mRvBg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditActivity target = this.target;
    // target is cleared before the fields, so a second unbind() finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity must not use these views
    // after unbind().
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mCardViewHead = null;
    target.mIvHeadPortrait = null;
    target.mRlNickname = null;
    target.ivXin = null;
    target.ivPlay = null;
    target.ivHeartRight = null;
    target.rlHeart = null;
    target.mTvNickname = null;
    target.mRlSex = null;
    target.mIvSexIcon = null;
    target.mTvSex = null;
    target.tvHeart = null;
    target.tvSignLabel = null;
    target.tv_sign = null;
    target.mRlBirthday = null;
    target.mTvBirthday = null;
    target.mRlLocation = null;
    target.mTvLocation = null;
    target.mRlSocialStatus = null;
    target.mTvSocialStatus = null;
    target.mRlSign = null;
    target.mRvBg = null;

    // Removing the listeners drops the views' hold on the anonymous listeners, each of which
    // captures target.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_head_portrait.setOnClickListener(null);
    view_iv_head_portrait = null;
    view_rl_nickname.setOnClickListener(null);
    view_rl_nickname = null;
    view_rl_sex.setOnClickListener(null);
    view_rl_sex = null;
    view_rl_birthday.setOnClickListener(null);
    view_rl_birthday = null;
    view_rl_location.setOnClickListener(null);
    view_rl_location = null;
    view_rl_sign.setOnClickListener(null);
    view_rl_sign = null;
    view_rl_heart.setOnClickListener(null);
    view_rl_heart = null;
  }
}
