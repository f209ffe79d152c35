/*
 * Binds ChatActivity's message list, title, refresh layout and two bottom input bars, a normal one
 * and a privacy one. Each bar has its own text field, send, emoji and voice views. Eleven views
 * get debounced listeners that all call target.onClick; the binding records those views so unbind
 * can detach them. Construction binds everything in one pass. unbind must follow exactly once,
 * clearing fields before listeners.
 */
package com.ralrorex.dingding.module.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Binds the views and click handlers of ChatActivity (written by hand: no butterknife compiler runs in this build).
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which relies on that to reject a second call.
   */
  private ChatActivity target;

  /**
   * Each of these views has a listener attached, and each is kept only so unbind can remove it.
   * Plain fields such as mEtContent are not recorded.
   */
  private View ibSwitchView;

  private View ivBackView;

  private View ivEnjoyView;

  private View ivCameraView;

  private View ivAlbumView;

  private View ivGameView;

  private View ivVoiceView;

  private View ivPlaneView;

  private View ivPrivacyPlaneView;

  private View ivPrivacyEnjoyView;

  private View rlTipsView;

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run top to bottom. A missing id or wrong view type throws at that point, and fields
    // assigned before it stay set.
    target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // Camera, album, game, voice and plane all forward to the same onClick, which must tell them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onClick'");
    target.mIvCamera = Utils.castView(view, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    ivCameraView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_game, "field 'mIvGame' and method 'onClick'");
    target.mIvGame = Utils.castView(view, R.id.iv_game, "field 'mIvGame'", ImageView.class);
    ivGameView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_plane, "field 'mIvPlane' and method 'onClick'");
    target.mIvPlane = Utils.castView(view, R.id.iv_plane, "field 'mIvPlane'", ImageView.class);
    ivPlaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLlMore is field-only. Whatever shows or hides it happens in the activity, not here.
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLlMore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_switch, "field 'mIbSwitch' and method 'onClick'");
    target.mIbSwitch = Utils.castView(view, R.id.ib_switch, "field 'mIbSwitch'", ImageButton.class);
    ibSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClassicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mClassicsFooter'", ClassicsFooter.class);
    target.mTvVoiceSend = Utils.findRequiredViewAsType(source, R.id.tv_voice_send, "field 'mTvVoiceSend'", TextView.class);
    // The privacy bar has its own send and emoji views wired to the same onClick, so the handler
    // must separate iv_privacy_plane from iv_plane, and iv_privacy_enjoy from iv_enjoy.
    view = Utils.findRequiredView(source, R.id.iv_privacy_plane, "field 'ivPrivacyPlane' and method 'onClick'");
    target.ivPrivacyPlane = Utils.castView(view, R.id.iv_privacy_plane, "field 'ivPrivacyPlane'", ImageView.class);
    ivPrivacyPlaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The privacy bar's text field, voice-send text and label rows are bound as plain fields.
    target.etPrivacyContent = Utils.findRequiredViewAsType(source, R.id.et_privacy_content, "field 'etPrivacyContent'", EditText.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.llPrivacyLabel = Utils.findRequiredViewAsType(source, R.id.ll_privacy_label, "field 'llPrivacyLabel'", LinearLayout.class);
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RelativeLayout.class);
    target.rlPrivacyBottomLabel = Utils.findRequiredViewAsType(source, R.id.rl_privacy_bottom_label, "field 'rlPrivacyBottomLabel'", RelativeLayout.class);
    target.tvPrivacyVoiceSend = Utils.findRequiredViewAsType(source, R.id.tv_privacy_voice_send, "field 'tvPrivacyVoiceSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_enjoy, "field 'iv_enjoy' and method 'onClick'");
    target.iv_enjoy = Utils.castView(view, R.id.iv_enjoy, "field 'iv_enjoy'", ImageView.class);
    ivEnjoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_privacy_enjoy, "field 'ivPrivacyEnjoy' and method 'onClick'");
    target.ivPrivacyEnjoy = Utils.castView(view, R.id.iv_privacy_enjoy, "field 'ivPrivacyEnjoy'", ImageView.class);
    ivPrivacyEnjoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llChatBottom = Utils.findRequiredViewAsType(source, R.id.ll_chat_bottom, "field 'llChatBottom'", LinearLayout.class);
    target.llPrivacyChatBottom = Utils.findRequiredViewAsType(source, R.id.ll_privacy_chat_bottom, "field 'llPrivacyChatBottom'", LinearLayout.class);
    target.rlBottomLabel = Utils.findRequiredViewAsType(source, R.id.rl_bottom_label, "field 'rlBottomLabel'", RelativeLayout.class);
    // The id rl_tips is cast to RelativeLayout and stored in the field named tv_tips, so that
    // field's declared type must accept a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_tips, "field 'tv_tips' and method 'onClick'");
    target.tv_tips = Utils.castView(view, R.id.rl_tips, "field 'tv_tips'", RelativeLayout.class);
    rlTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back gets a listener but no field, so the activity sees it only as the argument to
    // onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity keeps no view references from this binding, even if it lives on.
    target.mRvMessage = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mEtContent = null;
    target.mIvCamera = null;
    target.mIvAlbum = null;
    target.mIvGame = null;
    target.mIvVoice = null;
    target.mIvPlane = null;
    target.mLlMore = null;
    target.mIbSwitch = null;
    target.mClassicsFooter = null;
    target.mTvVoiceSend = null;
    target.ivPrivacyPlane = null;
    target.etPrivacyContent = null;
    target.llLabel = null;
    target.llPrivacyLabel = null;
    target.rlLabel = null;
    target.rlPrivacyBottomLabel = null;
    target.tvPrivacyVoiceSend = null;
    target.iv_enjoy = null;
    target.ivPrivacyEnjoy = null;
    target.llChatBottom = null;
    target.llPrivacyChatBottom = null;
    target.rlBottomLabel = null;
    target.tv_tips = null;

    // Every anonymous listener captures the final target, so leaving a listener on a surviving
    // view would keep the activity reachable. The order here differs from the binding order, which
    // is harmless because each view is handled on its own.
    ibSwitchView.setOnClickListener(null);
    ibSwitchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivEnjoyView.setOnClickListener(null);
    ivEnjoyView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivAlbumView.setOnClickListener(null);
    ivAlbumView = null;
    ivGameView.setOnClickListener(null);
    ivGameView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivPlaneView.setOnClickListener(null);
    ivPlaneView = null;
    ivPrivacyPlaneView.setOnClickListener(null);
    ivPrivacyPlaneView = null;
    ivPrivacyEnjoyView.setOnClickListener(null);
    ivPrivacyEnjoyView = null;
    rlTipsView.setOnClickListener(null);
    rlTipsView = null;
  }
}
