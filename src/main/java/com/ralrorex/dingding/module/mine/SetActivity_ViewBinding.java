/*
 * Connects SetActivity's fields to the views of its content and forwards taps on fifteen ids to
 * the activity's single onClick, which decides by view id. Views with a listener are also kept in
 * private view_* fields so unbind() can detach them. This includes iv_back, rl_agro_set, rl_gexing
 * and rl_msg, which have no field on the activity. unbind() may be called once; a second call
 * throws.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

/**
 * Assigns the view fields of SetActivity and routes the click ids to onClick(). unbind() clears them.
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), and clearing it is what makes a second unbind() throw.
   */
  private SetActivity target;

  /**
   * iv_back gets a listener but no activity field, so this is the only reference used to detach
   * it.
   */
  private View view_iv_back;

  private View view_rl_about;

  /**
   * iv_receive, iv_emulator and iv_room_open are images that are clickable themselves rather than
   * whole rows.
   */
  private View view_iv_receive;

  private View view_rl_user_agreement;

  private View view_rl_privacy_policy;

  private View view_rl_agro_set;

  private View view_rl_clear_cache;

  private View view_rl_language_set;

  private View view_rl_login_out;

  private View view_rl_privacy_set;

  private View view_rl_gexing;

  private View view_rl_vip_set;

  private View view_iv_emulator;

  private View view_rl_msg;

  private View view_iv_room_open;

  /**
   * For activities: every id is looked up under the window's decor view, which holds the layout
   * only after the content has been set.
   */
  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // The title is a plain field with no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Found uncast first because the same View is cast into the field, stored for unbind() and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "field 'mRlUserAgreement' and method 'onClick'");
    target.mRlUserAgreement = Utils.castView(view, R.id.rl_user_agreement, "field 'mRlUserAgreement'", RelativeLayout.class);
    view_rl_user_agreement = view;
    // Each listener only passes the tapped view to onClick. The debouncing base class also drops a
    // second tap that arrives before the main thread resets its shared flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "field 'mRlPrivacyPolicy' and method 'onClick'");
    target.mRlPrivacyPolicy = Utils.castView(view, R.id.rl_privacy_policy, "field 'mRlPrivacyPolicy'", RelativeLayout.class);
    view_rl_privacy_policy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'mRlAbout' and method 'onClick'");
    target.mRlAbout = Utils.castView(view, R.id.rl_about, "field 'mRlAbout'", RelativeLayout.class);
    view_rl_about = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cache is display-only; taps are handled through the rl_clear_cache row instead.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'mRlClearCache' and method 'onClick'");
    target.mRlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    view_rl_clear_cache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_out, "field 'mRlLoginOut' and method 'onClick'");
    target.mRlLoginOut = Utils.castView(view, R.id.rl_login_out, "field 'mRlLoginOut'", RelativeLayout.class);
    view_rl_login_out = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_set, "field 'mRlPrivacySet' and method 'onClick'");
    target.mRlPrivacySet = Utils.castView(view, R.id.rl_privacy_set, "field 'mRlPrivacySet'", RelativeLayout.class);
    view_rl_privacy_set = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_receive, "field 'mIvReceive' and method 'onClick'");
    target.mIvReceive = Utils.castView(view, R.id.iv_receive, "field 'mIvReceive'", ImageView.class);
    view_iv_receive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_language_set, "field 'rl_language_set' and method 'onClick'");
    target.rl_language_set = Utils.castView(view, R.id.rl_language_set, "field 'rl_language_set'", RelativeLayout.class);
    view_rl_language_set = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_set, "field 'rl_vip_set' and method 'onClick'");
    target.rl_vip_set = Utils.castView(view, R.id.rl_vip_set, "field 'rl_vip_set'", RelativeLayout.class);
    view_rl_vip_set = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The emulator row itself gets no listener; only its iv_emulator image below is clickable.
    target.rl_emulator = Utils.findRequiredViewAsType(source, R.id.rl_emulator, "field 'rl_emulator'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_emulator, "field 'iv_emulator' and method 'onClick'");
    target.iv_emulator = Utils.castView(view, R.id.iv_emulator, "field 'iv_emulator'", ImageView.class);
    view_iv_emulator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_open, "field 'iv_room_open' and method 'onClick'");
    target.iv_room_open = Utils.castView(view, R.id.iv_room_open, "field 'iv_room_open'", ImageView.class);
    view_iv_room_open = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Listener-only ids from here on, since the activity declares no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agro_set, "method 'onClick'");
    view_rl_agro_set = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gexing, "method 'onClick'");
    view_rl_gexing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onClick'");
    view_rl_msg = view;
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
    SetActivity target = this.target;
    // Reading and clearing target first makes a repeated call throw rather than repeat the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fields go to null, so activity code running after unbind() must expect null views.
    target.mTvTitle = null;
    target.mRlUserAgreement = null;
    target.mRlPrivacyPolicy = null;
    target.mRlAbout = null;
    target.mTvCache = null;
    target.mRlClearCache = null;
    target.mRlLoginOut = null;
    target.mRlPrivacySet = null;
    target.mIvReceive = null;
    target.rl_language_set = null;
    target.rl_vip_set = null;
    target.rl_emulator = null;
    target.iv_emulator = null;
    target.iv_room_open = null;

    // Detaching listeners removes the views' references to the anonymous listeners, each of which
    // holds target.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_rl_about.setOnClickListener(null);
    view_rl_about = null;
    view_iv_receive.setOnClickListener(null);
    view_iv_receive = null;
    view_rl_user_agreement.setOnClickListener(null);
    view_rl_user_agreement = null;
    view_rl_privacy_policy.setOnClickListener(null);
    view_rl_privacy_policy = null;
    view_rl_agro_set.setOnClickListener(null);
    view_rl_agro_set = null;
    view_rl_clear_cache.setOnClickListener(null);
    view_rl_clear_cache = null;
    view_rl_language_set.setOnClickListener(null);
    view_rl_language_set = null;
    view_rl_login_out.setOnClickListener(null);
    view_rl_login_out = null;
    view_rl_privacy_set.setOnClickListener(null);
    view_rl_privacy_set = null;
    view_rl_gexing.setOnClickListener(null);
    view_rl_gexing = null;
    view_rl_vip_set.setOnClickListener(null);
    view_rl_vip_set = null;
    view_iv_emulator.setOnClickListener(null);
    view_iv_emulator = null;
    view_rl_msg.setOnClickListener(null);
    view_rl_msg = null;
    view_iv_room_open.setOnClickListener(null);
    view_iv_room_open = null;
  }
}
