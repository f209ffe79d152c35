/*
 * Binds ChatGroupActivity's header, message list, refresh layout, two bottom bars (the group bar
 * and a "hot" bar) and a notice area. Ten views get debounced listeners that all call
 * target.onClick; each is recorded so unbind can detach it. The constructor binds everything in
 * one pass, and unbind runs exactly once afterward, clearing fields before listeners.
 */
package com.ralrorex.dingding.module.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Binds the views and click handlers of ChatGroupActivity (written by hand: no butterknife compiler runs in this build).
 */
public class ChatGroupActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which relies on that to reject a second call.
   */
  private ChatGroupActivity target;

  /**
   * These views had a listener attached and are kept only so unbind can remove it. iv_enjoy and
   * rl_qiang appear here even though the activity has no field for them.
   */
  private View ivBackView;

  private View ivCameraView;

  private View ibSwitchView;

  private View ivAlbumView;

  private View ivPlaneView;

  private View ivVoiceView;

  private View ivPlaneHotView;

  private View ivEnjoyView;

  private View ivEnjoyHotView;

  private View rlQiangView;

  @UiThread
  public ChatGroupActivity_ViewBinding(final ChatGroupActivity target, View source) {
    this.target = target;

    View view;
    // Here the back view is both a field and a click source. In ChatActivity's binding it is
    // click-only.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Switch, voice, plane, album and camera all forward to the one onClick, which tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.ib_switch, "field 'mIbSwitch' and method 'onClick'");
    target.mIbSwitch = Utils.castView(view, R.id.ib_switch, "field 'mIbSwitch'", ImageButton.class);
    ibSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice' and method 'onClick'");
    target.mIvVoice = Utils.castView(view, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVoiceSend = Utils.findRequiredViewAsType(source, R.id.tv_voice_send, "field 'mTvVoiceSend'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_plane, "field 'mIvPlane' and method 'onClick'");
    target.mIvPlane = Utils.castView(view, R.id.iv_plane, "field 'mIvPlane'", ImageView.class);
    ivPlaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album, "field 'mIvAlbum' and method 'onClick'");
    target.mIvAlbum = Utils.castView(view, R.id.iv_album, "field 'mIvAlbum'", ImageView.class);
    ivAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onClick'");
    target.mIvCamera = Utils.castView(view, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
    target.mClassicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mClassicsFooter'", ClassicsFooter.class);
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLlMore'", LinearLayout.class);
    // iv_game is field-only in this binding, so any click handling for it lives in the activity.
    target.iv_game = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'iv_game'", ImageView.class);
    // The hot bar has its own emoji, text field and send views. onClick must separate iv_enjoy_hot
    // from iv_enjoy and iv_plane_hot from iv_plane.
    view = Utils.findRequiredView(source, R.id.iv_enjoy_hot, "field 'iv_enjoy_hot' and method 'onClick'");
    target.iv_enjoy_hot = Utils.castView(view, R.id.iv_enjoy_hot, "field 'iv_enjoy_hot'", ImageView.class);
    ivEnjoyHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_content_hot = Utils.findRequiredViewAsType(source, R.id.et_content_hot, "field 'et_content_hot'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_plane_hot, "field 'iv_plane_hot' and method 'onClick'");
    target.iv_plane_hot = Utils.castView(view, R.id.iv_plane_hot, "field 'iv_plane_hot'", ImageView.class);
    ivPlaneHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both bottom bars are bound, so the layout must contain both whichever one is visible.
    target.ll_bottom_group = Utils.findRequiredViewAsType(source, R.id.ll_bottom_group, "field 'll_bottom_group'", LinearLayout.class);
    target.ll_bottom_hot = Utils.findRequiredViewAsType(source, R.id.ll_bottom_hot, "field 'll_bottom_hot'", LinearLayout.class);
    // The notice area's container, text, thumbnail, sex icon, title, tv_qiang label and icon are
    // bound as plain fields.
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.iv_thumb_icon = Utils.findRequiredViewAsType(source, R.id.iv_thumb_icon, "field 'iv_thumb_icon'", ImageView.class);
    target.iv_notice_sex = Utils.findRequiredViewAsType(source, R.id.iv_notice_sex, "field 'iv_notice_sex'", ImageView.class);
    target.tv_notice_title = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tv_notice_title'", TextView.class);
    target.tv_qiang = Utils.findRequiredViewAsType(source, R.id.tv_qiang, "field 'tv_qiang'", TextView.class);
    target.iv_notice_icon = Utils.findRequiredViewAsType(source, R.id.iv_notice_icon, "field 'iv_notice_icon'", ImageView.class);
    // Typed as plain View, so any view class under this id passes castView.
    target.vv_bottom_game = Utils.findRequiredViewAsType(source, R.id.vv_bottom_game, "field 'vv_bottom_game'", View.class);
    target.tv_bulletin = Utils.findRequiredViewAsType(source, R.id.tv_bulletin, "field 'tv_bulletin'", TextView.class);
    // iv_enjoy and rl_qiang are click-only, so the activity sees them only as the argument to
    // onClick.
    view = Utils.findRequiredView(source, R.id.iv_enjoy, "method 'onClick'");
    ivEnjoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qiang, "method 'onClick'");
    rlQiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The local copy of target lets the method clear this.target first and still null the activity's
   * fields afterward.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds none of the views this binding found.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIbSwitch = null;
    target.mIvVoice = null;
    target.mTvVoiceSend = null;
    target.mEtContent = null;
    target.mIvPlane = null;
    target.mIvAlbum = null;
    target.mIvCamera = null;
    target.mRefreshLayout = null;
    target.mRvMessage = null;
    target.mClassicsFooter = null;
    target.mLlMore = null;
    target.iv_game = null;
    target.iv_enjoy_hot = null;
    target.et_content_hot = null;
    target.iv_plane_hot = null;
    target.ll_bottom_group = null;
    target.ll_bottom_hot = null;
    target.ll_notice = null;
    target.tv_notice = null;
    target.iv_thumb_icon = null;
    target.iv_notice_sex = null;
    target.tv_notice_title = null;
    target.tv_qiang = null;
    target.iv_notice_icon = null;
    target.vv_bottom_game = null;
    target.tv_bulletin = null;

    // Each listener captures the final target, so a view that outlives the binding would keep the
    // activity reachable until its listener is cleared. None of these fields can be null here,
    // because the constructor either assigned all of them or threw.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ibSwitchView.setOnClickListener(null);
    ibSwitchView = null;
    ivAlbumView.setOnClickListener(null);
    ivAlbumView = null;
    ivPlaneView.setOnClickListener(null);
    ivPlaneView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivPlaneHotView.setOnClickListener(null);
    ivPlaneHotView = null;
    ivEnjoyView.setOnClickListener(null);
    ivEnjoyView = null;
    ivEnjoyHotView.setOnClickListener(null);
    ivEnjoyHotView = null;
    rlQiangView.setOnClickListener(null);
    rlQiangView = null;
  }
}
