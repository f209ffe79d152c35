/*
 * Binds RoomActivity's views from one root view. The constructor looks up each id and stores the
 * view in the activity field of the same purpose. It then attaches a debouncing click listener to
 * 23 views, and each listener forwards to target.onClick. The binding keeps its own reference to
 * every clickable view, so unbind can still detach those listeners after the activity's fields are
 * nulled. Every lookup is required: a layout missing any id, or with a view of the wrong type,
 * fails at construction with the description string in the exception. Construct it once after the
 * content view is set, and unbind it once when the activity is torn down; a second unbind throws.
 */
package com.ralrorex.dingding.module.room;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.MyBanner;
import com.ralrorex.dingding.custom_view.RoomBgView;
import com.ralrorex.dingding.custom_view.view.impl.MicView;
import com.ralrorex.dingding.custom_view.view.impl.animation.HorizontalAnimationView;
import com.ralrorex.dingding.view.CircleWithRedBoradeProgressBar;

public class RoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private RoomActivity target;

  /**
   * One reference per click binding in the constructor. unbind nulls the activity's fields before
   * it clears the listeners, so these references are the only way left to reach the clickable
   * views.
   */
  private View ivBottomMcView;
  private View ivShareView;
  private View llRankView;
  private View ivRecommendView;
  private View llGuideMsgView;
  private View ivStarDownView;
  private View ivBottomPresentView;
  private View ivRoomMoreView;
  private View ivBottomMessageView;
  private View llGuideGiftView;
  private View ivBottomVoiceView;
  private View ivBottomEnjoyView;
  private View ivGuiView;
  private View tvNoticeView;
  private View ivBottomChatView;
  private View ivGuideAttentionView;
  private View ivBottomMoreView;
  private View ivRoomTypeView;
  private View llGuideAttentionView;
  private View tvFocusView;
  private View tvFollowView;
  private View ivGuideGiftView;
  private View llGuideMessageView;

  @UiThread
  public RoomActivity_ViewBinding(RoomActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run; otherwise
    // every lookup fails and the first one throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    // Stored first, so unbind can reach the activity later.
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it to the given class. A
    // missing view or a wrong type throws IllegalStateException, naming the field from the
    // description string.
    target.iv_unread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'iv_unread'", TextView.class);
    // mic_0 through mic_8 fill mic0 through mic8 in id order, all as MicView. The master, boss and
    // guard seats below are MicView too.
    target.mic0 = Utils.findRequiredViewAsType(source, R.id.mic_0, "field 'mic0'", MicView.class);
    target.mic1 = Utils.findRequiredViewAsType(source, R.id.mic_1, "field 'mic1'", MicView.class);
    target.mic2 = Utils.findRequiredViewAsType(source, R.id.mic_2, "field 'mic2'", MicView.class);
    target.mic3 = Utils.findRequiredViewAsType(source, R.id.mic_3, "field 'mic3'", MicView.class);
    target.mic4 = Utils.findRequiredViewAsType(source, R.id.mic_4, "field 'mic4'", MicView.class);
    target.mic5 = Utils.findRequiredViewAsType(source, R.id.mic_5, "field 'mic5'", MicView.class);
    target.mic6 = Utils.findRequiredViewAsType(source, R.id.mic_6, "field 'mic6'", MicView.class);
    target.mic7 = Utils.findRequiredViewAsType(source, R.id.mic_7, "field 'mic7'", MicView.class);
    target.mic8 = Utils.findRequiredViewAsType(source, R.id.mic_8, "field 'mic8'", MicView.class);
    target.mic_master = Utils.findRequiredViewAsType(source, R.id.mic_master, "field 'mic_master'", MicView.class);
    target.ivRoomMore = Utils.findRequiredViewAsType(source, R.id.iv_room_more, "field 'ivRoomMore'", ImageView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.mic_boss = Utils.findRequiredViewAsType(source, R.id.mic_boss, "field 'mic_boss'", MicView.class);
    target.mic_guard = Utils.findRequiredViewAsType(source, R.id.mic_guard, "field 'mic_guard'", MicView.class);
    // roomBg must be the custom RoomBgView; any other view type in the layout throws here.
    target.roomBg = Utils.findRequiredViewAsType(source, R.id.room_bg, "field 'roomBg'", RoomBgView.class);
    target.iv_room_type = Utils.findRequiredViewAsType(source, R.id.iv_room_type, "field 'iv_room_type'", ImageView.class);
    target.ivBottomEnjoy = Utils.findRequiredViewAsType(source, R.id.iv_bottom_enjoy, "field 'ivBottomEnjoy'", ImageView.class);
    target.ivBottomPresent = Utils.findRequiredViewAsType(source, R.id.iv_bottom_present, "field 'ivBottomPresent'", ImageView.class);
    target.iv_bottom_message = Utils.findRequiredViewAsType(source, R.id.iv_bottom_message, "field 'iv_bottom_message'", ImageView.class);
    target.ivBottomMore = Utils.findRequiredViewAsType(source, R.id.iv_bottom_more, "field 'ivBottomMore'", ImageView.class);
    target.ivBottomVoice = Utils.findRequiredViewAsType(source, R.id.iv_bottom_voice, "field 'ivBottomVoice'", ImageView.class);
    target.ivBottomChat = Utils.findRequiredViewAsType(source, R.id.iv_bottom_chat, "field 'ivBottomChat'", ImageView.class);
    target.ivBottomMc = Utils.findRequiredViewAsType(source, R.id.iv_bottom_mc, "field 'ivBottomMc'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    // The id container goes into animationContainer, so the field name does not follow the id.
    target.animationContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'animationContainer'", FrameLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // The ids are spelled horizontal_animaiton and horizontal_animaiton2 and must match the layout
    // exactly as written.
    target.horizontalAnimationView = Utils.findRequiredViewAsType(source, R.id.horizontal_animaiton, "field 'horizontalAnimationView'", HorizontalAnimationView.class);
    target.horizontalAnimationView2 = Utils.findRequiredViewAsType(source, R.id.horizontal_animaiton2, "field 'horizontalAnimationView2'", HorizontalAnimationView.class);
    target.lian_song_progress = Utils.findRequiredViewAsType(source, R.id.lian_song_progress, "field 'lian_song_progress'", CircleWithRedBoradeProgressBar.class);
    target.rl_lian_song = Utils.findRequiredViewAsType(source, R.id.rl_lian_song, "field 'rl_lian_song'", RelativeLayout.class);
    target.full_animation = Utils.findRequiredViewAsType(source, R.id.full_animation, "field 'full_animation'", SVGAImageView.class);
    target.full_img = Utils.findRequiredViewAsType(source, R.id.full_img, "field 'full_img'", ImageView.class);
    // Here and in the next lines the field names differ from the ids: banner_active fills banner,
    // and banner_active_up fills bannerUp, all as MyBanner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_active, "field 'banner'", MyBanner.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.bannerUp = Utils.findRequiredViewAsType(source, R.id.banner_active_up, "field 'bannerUp'", MyBanner.class);
    target.banner_active_chat = Utils.findRequiredViewAsType(source, R.id.banner_active_chat, "field 'banner_active_chat'", MyBanner.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", FrameLayout.class);
    // The message pager and its tab strip are bound separately; whatever pairs them up is not done
    // here.
    target.vp_room_message = Utils.findRequiredViewAsType(source, R.id.vp_room_message, "field 'vp_room_message'", ViewPager.class);
    target.tab_message = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'tab_message'", SlidingTabLayout.class);
    target.ivCenterLabel = Utils.findRequiredViewAsType(source, R.id.iv_center_label, "field 'ivCenterLabel'", ImageView.class);
    target.iv_center_bottom = Utils.findRequiredViewAsType(source, R.id.iv_center_bottom, "field 'iv_center_bottom'", ImageView.class);
    target.iv_guide_attention = Utils.findRequiredViewAsType(source, R.id.iv_guide_attention, "field 'iv_guide_attention'", ImageView.class);
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
    target.ll_point_up = Utils.findRequiredViewAsType(source, R.id.ll_point_up, "field 'll_point_up'", LinearLayout.class);
    target.ll_point_chat = Utils.findRequiredViewAsType(source, R.id.ll_point_chat, "field 'll_point_chat'", LinearLayout.class);
    target.ll_guide_gift = Utils.findRequiredViewAsType(source, R.id.ll_guide_gift, "field 'll_guide_gift'", LinearLayout.class);
    target.ll_guide_message = Utils.findRequiredViewAsType(source, R.id.ll_guide_message, "field 'll_guide_message'", LinearLayout.class);
    target.ll_guide_msg = Utils.findRequiredViewAsType(source, R.id.ll_guide_msg, "field 'll_guide_msg'", LinearLayout.class);
    target.ll_guide_attention = Utils.findRequiredViewAsType(source, R.id.ll_guide_attention, "field 'll_guide_attention'", LinearLayout.class);
    target.llPkTop = Utils.findRequiredViewAsType(source, R.id.ll_pk_top, "field 'llPkTop'", LinearLayout.class);
    target.iv_pk_center = Utils.findRequiredViewAsType(source, R.id.iv_pk_center, "field 'iv_pk_center'", ImageView.class);
    target.tvPkLeft = Utils.findRequiredViewAsType(source, R.id.tv_pk_left, "field 'tvPkLeft'", TextView.class);
    target.tvPkRight = Utils.findRequiredViewAsType(source, R.id.tv_pk_right, "field 'tvPkRight'", TextView.class);
    target.tvPkTime = Utils.findRequiredViewAsType(source, R.id.tv_pk_time, "field 'tvPkTime'", TextView.class);
    target.llMics = Utils.findRequiredViewAsType(source, R.id.ll_mics, "field 'llMics'", LinearLayout.class);
    // The id named ID fills tv_ID.
    target.tv_ID = Utils.findRequiredViewAsType(source, R.id.ID, "field 'tv_ID'", TextView.class);
    target.iv_gui = Utils.findRequiredViewAsType(source, R.id.iv_gui, "field 'iv_gui'", ImageView.class);
    target.rl_mic_more = Utils.findRequiredViewAsType(source, R.id.rl_mic_more, "field 'rl_mic_more'", RelativeLayout.class);
    target.ll_mic_more = Utils.findRequiredViewAsType(source, R.id.ll_mic_more, "field 'll_mic_more'", LinearLayout.class);
    target.ll_mic = Utils.findRequiredViewAsType(source, R.id.ll_mic, "field 'll_mic'", LinearLayout.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.ll_topic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'll_topic'", LinearLayout.class);
    target.ll_love = Utils.findRequiredViewAsType(source, R.id.ll_love, "field 'll_love'", LinearLayout.class);
    target.iv_love = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'iv_love'", ImageView.class);
    target.progress_love = Utils.findRequiredViewAsType(source, R.id.progress_love, "field 'progress_love'", ProgressBar.class);
    target.tv_love_time = Utils.findRequiredViewAsType(source, R.id.tv_love_time, "field 'tv_love_time'", TextView.class);
    target.svg_love = Utils.findRequiredViewAsType(source, R.id.svg_love, "field 'svg_love'", SVGAImageView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.iv_recommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'iv_recommend'", ImageView.class);
    // iv_share is bound both to this field and, further down, to ivShareView with a click
    // listener: two references to one view.
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.enter_animation = Utils.findRequiredViewAsType(source, R.id.enter_animation, "field 'enter_animation'", SVGAImageView.class);
    target.ll_base_gift = Utils.findRequiredViewAsType(source, R.id.ll_base_gift, "field 'll_base_gift'", LinearLayout.class);
    target.ll_fm_mics = Utils.findRequiredViewAsType(source, R.id.ll_fm_mics, "field 'll_fm_mics'", LinearLayout.class);
    target.tv_fm_time = Utils.findRequiredViewAsType(source, R.id.tv_fm_time, "field 'tv_fm_time'", TextView.class);
    target.ll_right_pk_mics = Utils.findRequiredViewAsType(source, R.id.ll_right_pk_mics, "field 'll_right_pk_mics'", LinearLayout.class);
    target.ll_left_pk_mics = Utils.findRequiredViewAsType(source, R.id.ll_left_pk_mics, "field 'll_left_pk_mics'", LinearLayout.class);
    target.llRightProgress = Utils.findRequiredViewAsType(source, R.id.ll_right_progress, "field 'llRightProgress'", LinearLayout.class);
    target.llLeftProgress = Utils.findRequiredViewAsType(source, R.id.ll_left_progress, "field 'llLeftProgress'", LinearLayout.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.rl_enter_vip = Utils.findRequiredViewAsType(source, R.id.rl_enter_vip, "field 'rl_enter_vip'", RelativeLayout.class);
    target.tv_enter_label = Utils.findRequiredViewAsType(source, R.id.tv_enter_label, "field 'tv_enter_label'", TextView.class);
    target.iv_enter_icon = Utils.findRequiredViewAsType(source, R.id.iv_enter_icon, "field 'iv_enter_icon'", ImageView.class);
    target.tv_enter_info = Utils.findRequiredViewAsType(source, R.id.tv_enter_info, "field 'tv_enter_info'", TextView.class);
    target.ll_enter_desc = Utils.findRequiredViewAsType(source, R.id.ll_enter_desc, "field 'll_enter_desc'", LinearLayout.class);
    target.iv_enter_vip_icon = Utils.findRequiredViewAsType(source, R.id.iv_enter_vip_icon, "field 'iv_enter_vip_icon'", ImageView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.iv_lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    target.iv_star_down = Utils.findRequiredViewAsType(source, R.id.iv_star_down, "field 'iv_star_down'", ImageView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    // ry_red_package is a RecyclerView; its adapter and layout manager are not set here.
    target.ry_red_package = Utils.findRequiredViewAsType(source, R.id.ry_red_package, "field 'ry_red_package'", RecyclerView.class);
    target.ll_rank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'll_rank'", LinearLayout.class);
    // The three rank images sit in their own fields, while the ll_rank container gets the click
    // listener below.
    target.iv_rank_1 = Utils.findRequiredViewAsType(source, R.id.iv_rank_1, "field 'iv_rank_1'", ImageView.class);
    target.iv_rank_2 = Utils.findRequiredViewAsType(source, R.id.iv_rank_2, "field 'iv_rank_2'", ImageView.class);
    target.iv_rank_3 = Utils.findRequiredViewAsType(source, R.id.iv_rank_3, "field 'iv_rank_3'", ImageView.class);
    // One local variable is reused for every clickable lookup, and each view is copied into its
    // own field right after.
    View view;
    // findRequiredView looks the view up without casting it; the description names the onClick
    // method, so a missing view reports that method.
    view = Utils.findRequiredView(source, R.id.iv_bottom_mc, "method 'onClick'");
    ivBottomMcView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any view using it until
    // the main thread runs a posted reset, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, so the activity's single onClick handles all 23 views and
        // must tell them apart by the view it gets.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The listener is on the ll_rank container, the same view held in target.ll_rank.
    view = Utils.findRequiredView(source, R.id.ll_rank, "method 'onClick'");
    llRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recommend, "method 'onClick'");
    ivRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_guide_msg and, further down, ll_guide_message are two different ids, each with its own
    // listener and reference.
    view = Utils.findRequiredView(source, R.id.ll_guide_msg, "method 'onClick'");
    llGuideMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star_down, "method 'onClick'");
    ivStarDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_present, "method 'onClick'");
    ivBottomPresentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_more, "method 'onClick'");
    ivRoomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_message, "method 'onClick'");
    ivBottomMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_guide_gift and iv_guide_gift, bound further down, both route to onClick, which sees two
    // distinct views.
    view = Utils.findRequiredView(source, R.id.ll_guide_gift, "method 'onClick'");
    llGuideGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_voice, "method 'onClick'");
    ivBottomVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_enjoy, "method 'onClick'");
    ivBottomEnjoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gui, "method 'onClick'");
    ivGuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onClick'");
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_chat, "method 'onClick'");
    ivBottomChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_guide_attention and ll_guide_attention are separate views, and each triggers onClick on
    // its own.
    view = Utils.findRequiredView(source, R.id.iv_guide_attention, "method 'onClick'");
    ivGuideAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_more, "method 'onClick'");
    ivBottomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_type, "method 'onClick'");
    ivRoomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide_attention, "method 'onClick'");
    llGuideAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_focus and tv_follow are different ids, each with its own activity field and listener.
    view = Utils.findRequiredView(source, R.id.tv_focus, "method 'onClick'");
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onClick'");
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_guide_gift has no activity field, so this binding's reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.iv_guide_gift, "method 'onClick'");
    ivGuideGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide_message, "method 'onClick'");
    llGuideMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run once, after the constructor has finished. It releases the activity's view references
   * and detaches every click listener the constructor attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    RoomActivity target = this.target;
    // target is null only after a previous unbind, so a second call throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that marks this binding as unbound before the fields are touched.
    this.target = null;

    // Every field the constructor set is nulled, so activity code that touches a view after unbind
    // gets null.
    target.iv_unread = null;
    target.mic0 = null;
    target.mic1 = null;
    target.mic2 = null;
    target.mic3 = null;
    target.mic4 = null;
    target.mic5 = null;
    target.mic6 = null;
    target.mic7 = null;
    target.mic8 = null;
    target.mic_master = null;
    target.ivRoomMore = null;
    target.tvFocus = null;
    target.tvRoomName = null;
    target.tvNumber = null;
    target.mic_boss = null;
    target.mic_guard = null;
    target.roomBg = null;
    target.iv_room_type = null;
    target.ivBottomEnjoy = null;
    target.ivBottomPresent = null;
    target.iv_bottom_message = null;
    target.ivBottomMore = null;
    target.ivBottomVoice = null;
    target.ivBottomChat = null;
    target.ivBottomMc = null;
    target.rlBg = null;
    target.animationContainer = null;
    target.tvNotice = null;
    target.horizontalAnimationView = null;
    target.horizontalAnimationView2 = null;
    target.lian_song_progress = null;
    target.rl_lian_song = null;
    target.full_animation = null;
    target.full_img = null;
    target.banner = null;
    target.llActivity = null;
    target.bannerUp = null;
    target.banner_active_chat = null;
    target.rl_video = null;
    target.vp_room_message = null;
    target.tab_message = null;
    target.ivCenterLabel = null;
    target.iv_center_bottom = null;
    target.iv_guide_attention = null;
    target.ll_point = null;
    target.ll_point_up = null;
    target.ll_point_chat = null;
    target.ll_guide_gift = null;
    target.ll_guide_message = null;
    target.ll_guide_msg = null;
    target.ll_guide_attention = null;
    target.llPkTop = null;
    target.iv_pk_center = null;
    target.tvPkLeft = null;
    target.tvPkRight = null;
    target.tvPkTime = null;
    target.llMics = null;
    target.tv_ID = null;
    target.iv_gui = null;
    target.rl_mic_more = null;
    target.ll_mic_more = null;
    target.ll_mic = null;
    target.tv_topic = null;
    target.ll_topic = null;
    target.ll_love = null;
    target.iv_love = null;
    target.progress_love = null;
    target.tv_love_time = null;
    target.svg_love = null;
    target.llHot = null;
    target.iv_recommend = null;
    target.iv_share = null;
    target.enter_animation = null;
    target.ll_base_gift = null;
    target.ll_fm_mics = null;
    target.tv_fm_time = null;
    target.ll_right_pk_mics = null;
    target.ll_left_pk_mics = null;
    target.llRightProgress = null;
    target.llLeftProgress = null;
    target.tv_follow = null;
    target.rl_enter_vip = null;
    target.tv_enter_label = null;
    target.iv_enter_icon = null;
    target.tv_enter_info = null;
    target.ll_enter_desc = null;
    target.iv_enter_vip_icon = null;
    target.llLabel = null;
    target.iv_lock = null;
    target.iv_star_down = null;
    target.tv_online = null;
    target.ry_red_package = null;
    target.ll_rank = null;
    target.iv_rank_1 = null;
    target.iv_rank_2 = null;
    target.iv_rank_3 = null;

    // Listeners are removed through the binding's own references, because the activity's fields
    // are already null above; iv_guide_gift is reachable only this way.
    ivBottomMcView.setOnClickListener(null);
    ivBottomMcView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llRankView.setOnClickListener(null);
    llRankView = null;
    ivRecommendView.setOnClickListener(null);
    ivRecommendView = null;
    llGuideMsgView.setOnClickListener(null);
    llGuideMsgView = null;
    ivStarDownView.setOnClickListener(null);
    ivStarDownView = null;
    ivBottomPresentView.setOnClickListener(null);
    ivBottomPresentView = null;
    ivRoomMoreView.setOnClickListener(null);
    ivRoomMoreView = null;
    ivBottomMessageView.setOnClickListener(null);
    ivBottomMessageView = null;
    llGuideGiftView.setOnClickListener(null);
    llGuideGiftView = null;
    ivBottomVoiceView.setOnClickListener(null);
    ivBottomVoiceView = null;
    ivBottomEnjoyView.setOnClickListener(null);
    ivBottomEnjoyView = null;
    ivGuiView.setOnClickListener(null);
    ivGuiView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    ivBottomChatView.setOnClickListener(null);
    ivBottomChatView = null;
    ivGuideAttentionView.setOnClickListener(null);
    ivGuideAttentionView = null;
    ivBottomMoreView.setOnClickListener(null);
    ivBottomMoreView = null;
    ivRoomTypeView.setOnClickListener(null);
    ivRoomTypeView = null;
    llGuideAttentionView.setOnClickListener(null);
    llGuideAttentionView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    ivGuideGiftView.setOnClickListener(null);
    ivGuideGiftView = null;
    llGuideMessageView.setOnClickListener(null);
    llGuideMessageView = null;
  }
}
