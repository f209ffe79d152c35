/*
 * Connects the room settings screen to its layout. The constructor looks up eighteen required
 * views and stores them in the activity's fields, then attaches a click listener to twelve views
 * that all forward to the activity's single onClick, which must tell them apart by the view it
 * receives. Each clicked view is also kept in a field of this binding so unbind can detach its
 * listener later. unbind reverses both steps and must run once, after which the activity's view
 * fields are null.
 */
package com.ralrorex.dingding.module.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.RoomBgView;

public class RoomSetActivity_ViewBinding implements Unbinder {
  private RoomSetActivity target;

  /**
   * These views are held only so unbind can remove their listeners; they stay non-null from
   * construction until unbind, which dereferences them without checks.
   */
  private View idCoverView;
  private View ivBackView;
  private View tvFinishView;
  private View rlActiveView;
  private View rlSetManagerView;
  private View rlSetBlackListView;
  private View ivOpenView;
  private View idBackgroundView;
  private View ivHideView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View ivHideScreenView;

  @UiThread
  public RoomSetActivity_ViewBinding(RoomSetActivity target) {
    // Searching from the decor view means every id below must be present in the activity's current
    // layout, or construction fails on the first one missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomSetActivity_ViewBinding(final RoomSetActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // is not of the given class, so a layout change that drops or retypes one of these views
    // breaks the screen at startup.
    target.mCardViewCover = Utils.findRequiredViewAsType(source, R.id.card_view_cover, "field 'mCardViewCover'", CardView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.id_cover, "field 'mIvCover'", ImageView.class);
    target.mCardViewBackground = Utils.findRequiredViewAsType(source, R.id.card_view_background, "field 'mCardViewBackground'", CardView.class);
    // The background is bound as the custom RoomBgView type, so the layout must declare that class
    // for this id rather than a plain ImageView.
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.id_background, "field 'mIvBackground'", RoomBgView.class);
    target.mEtRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'mEtRoomName'", EditText.class);
    target.mIvOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
    target.mEtRoomPassword = Utils.findRequiredViewAsType(source, R.id.et_room_password, "field 'mEtRoomPassword'", EditText.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    target.mRlSetBlackList = Utils.findRequiredViewAsType(source, R.id.rl_set_black_list, "field 'mRlSetBlackList'", RelativeLayout.class);
    target.mRlSetManager = Utils.findRequiredViewAsType(source, R.id.rl_set_manager, "field 'mRlSetManager'", RelativeLayout.class);
    target.iv_hide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'iv_hide'", ImageView.class);
    target.ll_duration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'll_duration'", LinearLayout.class);
    target.ll_topic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'll_topic'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.et_room_topic = Utils.findRequiredViewAsType(source, R.id.et_room_topic, "field 'et_room_topic'", EditText.class);
    target.rl_screen = Utils.findRequiredViewAsType(source, R.id.rl_screen, "field 'rl_screen'", RelativeLayout.class);
    target.iv_hide_screen = Utils.findRequiredViewAsType(source, R.id.iv_hide_screen, "field 'iv_hide_screen'", ImageView.class);
    // One local is reused for every click target; the assignment into the matching field must
    // follow each lookup because the local is overwritten by the next one.
    View view;
    // id_cover is both stored as mIvCover above and wired for clicks here, so the same view
    // instance is reached through two references.
    view = Utils.findRequiredView(source, R.id.id_cover, "method 'onClick'");
    idCoverView = view;
    // The debouncing listener ignores a click that arrives while an earlier click from any such
    // listener is still pending, so rapid taps on two of these views trigger onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured by the anonymous listener, which is why unbind detaches every
        // listener: otherwise the views would keep the activity reachable.
        target.onClick(p0);
      }
    });
    // iv_back and rl_active get click handling only; no activity field receives them, so the
    // activity cannot reach them except through the onClick argument.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_active, "method 'onClick'");
    rlActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_manager, "method 'onClick'");
    rlSetManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_black_list, "method 'onClick'");
    rlSetBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open, "method 'onClick'");
    ivOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_background, "method 'onClick'");
    idBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide, "method 'onClick'");
    ivHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "method 'onClick'");
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "method 'onClick'");
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide_screen, "method 'onClick'");
    ivHideScreenView = view;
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
    RoomSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a repeated call throws at the check above instead of
    // dereferencing the already-cleared view fields.
    this.target = null;

    target.mCardViewCover = null;
    target.mIvCover = null;
    target.mCardViewBackground = null;
    target.mIvBackground = null;
    target.mEtRoomName = null;
    target.mIvOpen = null;
    target.mEtRoomPassword = null;
    target.mTvFinish = null;
    target.mRlSetBlackList = null;
    target.mRlSetManager = null;
    target.iv_hide = null;
    target.ll_duration = null;
    target.ll_topic = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.et_room_topic = null;
    target.rl_screen = null;
    target.iv_hide_screen = null;

    // Listeners are removed in addition to nulling the references, because each listener object
    // still captures the activity even after this binding lets go of it.
    idCoverView.setOnClickListener(null);
    idCoverView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    rlActiveView.setOnClickListener(null);
    rlActiveView = null;
    rlSetManagerView.setOnClickListener(null);
    rlSetManagerView = null;
    rlSetBlackListView.setOnClickListener(null);
    rlSetBlackListView = null;
    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
    idBackgroundView.setOnClickListener(null);
    idBackgroundView = null;
    ivHideView.setOnClickListener(null);
    ivHideView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    ivHideScreenView.setOnClickListener(null);
    ivHideScreenView = null;
  }
}
