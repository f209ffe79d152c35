/*
 * Runs the voice room screen: it binds the seat, chat, banner, PK, red packet and animation views
 * and turns presenter results, socket messages, voice-engine callbacks and EventBus events into
 * view updates. doSetContentView reads the room id and back flag and registers for events.
 * doInitViews then makes this screen NewRoomManager's mic listener, message callback and engine
 * handler, and builds the seats, message tabs, red packet strip and present manager. setRoomInfo
 * fills the header, seats and heart timer, and asks for a voice token while no call is active; the
 * token returns through joinChannel. Pressing back keeps the room alive behind a floating window,
 * while quitRoom tears down queues and timers and leaves the room.
 */
package com.ralrorex.dingding.module.room;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.module.tools.util.ScreenUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.event.AttentionRoomEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.McQueue;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomRedPackage;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.bean.PayWriteBean;
import com.ralrorex.dingding.network.bean.RoomContributeBean;
import com.ralrorex.dingding.network.bean.RoomInfoBean;
import com.ralrorex.dingding.service.RoomFloatService;
import com.ralrorex.dingding.view.GlideImageLoader;
import com.ralrorex.dingding.view.popup.RoomStarRecorderPopup;
import com.youth.banner.listener.OnBannerListener;
import java.net.URL;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.custom_view.MyBanner;
import com.ralrorex.dingding.custom_view.RoomBgView;
import com.ralrorex.dingding.custom_view.view.impl.MicView;
import com.ralrorex.dingding.custom_view.view.impl.animation.HorizontalAnimationView;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.dialog.OverlyDialog;
import com.ralrorex.dingding.dialog.RoomEffectDialog;
import com.ralrorex.dingding.dialog.RoomEnjoyDialog;
import com.ralrorex.dingding.dialog.RoomInputTextDialog;
import com.ralrorex.dingding.module.room.adapter.RoomRedPackageSmallAdapter;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.ralrorex.dingding.module.room.view.IViewRoom;
import com.ralrorex.dingding.network.socket.SocketRoomChatBean;
import com.ralrorex.dingding.network.socket.SocketRoomEnterBean;
import com.ralrorex.dingding.network.socket.SocketRoomRedPackageBean;
import com.ralrorex.dingding.tool.api.MicStatusListener;
import com.ralrorex.dingding.tool.room.AGEventHandler;
import com.ralrorex.dingding.tool.room.PresentAnimationManager;
import com.ralrorex.dingding.view.CircleWithRedBoradeProgressBar;
import com.ralrorex.dingding.view.popup.RoomActionBottomPopup;
import com.ralrorex.dingding.view.popup.RoomBottleAwardPopup;
import com.ralrorex.dingding.view.popup.RoomChatBottomPopup;
import com.ralrorex.dingding.view.popup.RoomChatListPopup;
import com.ralrorex.dingding.view.popup.RoomContributePopup;
import com.ralrorex.dingding.view.popup.RoomCrashPopup;
import com.ralrorex.dingding.view.popup.RoomGiftPopup;
import com.ralrorex.dingding.view.popup.RoomGuardListPopup;
import com.ralrorex.dingding.view.popup.RoomManagerPopup;
import com.ralrorex.dingding.view.popup.RoomMusicPopup;
import com.ralrorex.dingding.view.popup.RoomPKPopup;
import com.ralrorex.dingding.view.popup.RoomPKResultPopup;
import com.ralrorex.dingding.view.popup.RoomQueueMcPopup;
import com.ralrorex.dingding.view.popup.RoomRankPopup;
import com.ralrorex.dingding.view.popup.RoomRedPackagePopupResult;
import com.ralrorex.dingding.view.popup.RoomRedPacketGoPopup;
import com.ralrorex.dingding.view.popup.RoomRedPacketPopup;
import com.ralrorex.dingding.view.popup.RoomSeaAwardPopup;
import com.ralrorex.dingding.view.popup.RoomSeaPopup;
import com.ralrorex.dingding.view.popup.RoomStarDownPopup;
import com.ralrorex.dingding.view.popup.RoomTreasurePopup;
import com.ralrorex.dingding.view.popup.RoomUserPopup;
import com.ralrorex.dingding.view.popup.RoomVipPopup;
import com.ralrorex.dingding.view.popup.RoomWheelPopup;
import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.module.tools.im.chat_room.bean.ESRoomUserInfo;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.opensource.svgaplayer.SVGAImageView;
import io.agora.rtc.IAudioEffectManager;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import butterknife.OnClick;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.ConfirmDialog;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.RoomUserInfo;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.RoomRelationWriteBean;
import com.ralrorex.dingding.tool.room.UserRoleUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.popup.RoomDrawerPopup;
import com.ralrorex.dingding.view.popup.RoomNoticePopup;
import com.ralrorex.dingding.view.popup.RoomStopSaidPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.ToastUtil;
import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.dialog.GameShareDialog;
import com.ralrorex.dingding.model.bean.room.GuardBean;
import com.ralrorex.dingding.model.bean.room.SeatBean;
import com.ralrorex.dingding.module.room.fragment.RoomMessageFragment;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.module.tools.util.PXUtil;
import io.agora.rtc.IRtcEngineEventHandler;
import java.util.Iterator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.ralrorex.dingding.event.AudioEffectEvent;
import com.ralrorex.dingding.event.FinishRoomViewEvent;
import com.ralrorex.dingding.event.RoomUnReadNum;
import com.ralrorex.dingding.event.UpdateRoomEvent;
import com.ralrorex.dingding.event.UpdateUserDataEvent;
import com.ralrorex.dingding.model.bean.room.RoomBg;
import com.ralrorex.dingding.model.bean.room.SerMicIndexInfo;
import com.ralrorex.dingding.network.bean.RoomGiveGiftWriteBean;
import com.ralrorex.dingding.network.socket.SocketInteractionBean;
import com.ralrorex.dingding.tools.PayManager;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.view.popup.RoomInteractionPopup;
import com.google.gson.JsonObject;
import com.pay.paytypelibrary.OrderInfo;
import java.io.File;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import com.ralrorex.dingding.module.mine.ReportActivity;
import com.ralrorex.dingding.network.bean.RoomSetWriteBean;
import com.ralrorex.dingding.network.socket.SocketPersionPkInfo;
import com.ralrorex.dingding.network.socket.SocketPkInfo;
import com.ralrorex.dingding.network.socket.SocketRoomEnjoyBean;
import com.ralrorex.dingding.network.socket.SocketRoomUpMic;
import com.ralrorex.dingding.tool.room.RoomFaceManager;
import com.ralrorex.dingding.tools.RoomInManager;
import com.ralrorex.dingding.view.popup.RoomCharmCleanPopup;
import com.ralrorex.dingding.view.popup.RoomQueryUpMicPopup;
import com.ralrorex.dingding.view.popup.RoomRedPackCreatePopup;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.SharedPreferenceUtil;
import android.view.ViewTreeObserver;
import com.ralrorex.dingding.base.BackRoomFromBackGround;
import com.ralrorex.dingding.event.CrashEvent;
import com.ralrorex.dingding.event.FinishRoomEvent;
import com.ralrorex.dingding.model.bean.main.ActiveBean;
import com.ralrorex.dingding.model.bean.room.VipGlobal;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.RoomActivityDisplay;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.ralrorex.dingding.network.socket.SocketStarBillieInfo;
import com.ralrorex.dingding.service.GlobalActiveService;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.ralrorex.dingding.utils.DateUtil;
import com.ralrorex.dingding.view.popup.RoomEnjoyPopup;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import razerdp.basepopup.BasePopupWindow;

/**
 * Voice room screen. It implements the presenter's view, mic status, audio engine events, dialog
 * and popup callbacks, and the room message callback, so all of them report back into this one
 * activity.
 * Room screen that also takes the voice-channel, popup, dialog and message callbacks, so most room
 * actions land here and forward to the presenter or a popup.
 * 房间
 */
public class RoomActivity extends BaseNewActivity<RoomPresenter> implements IViewRoom,
        PresentAnimationManager.PresentShowListener, RoomInputTextDialog.RoomInputTextDialogCallback,
        MicStatusListener, AGEventHandler, ConfirmNoTitleDialog.ConfirmDialogCallback,
        RoomActionBottomPopup.RoomActionBottomCallBack, NewRoomManager.RoomMessageCallBack {

    /**
     * 进入房间需要的参数
     */
    public static final String EXTRA_ROOM_ID = "roomId";
    /**
     * Intent flag read in doSetContentView. When true, initRoomWebSocket skips the enter-room
     * message and only installs the room listener if the socket has none.
     */
    public static final String EXTRA_BACK = "back";

    private static final String TAG = "RoomActivity";
    /**
     * Request codes for activity results and permissions. onActivityResult, showMoreBg, jumpToSet,
     * jumpToAlbum and onRequestPermissionsResult use the bare numbers 105, 102, 110, 101, 300 and
     * 301, so a changed value here must also change there.
     */
    private static final int BACKGROUND_REQUEST_CODE = 105;
    private static final int KEY_MODIFY_ROOM_REQUEST_CODE = 102;
    private static final int KEY_UP_MC_REQUEST_CODE = 110;
    public static final int ALBUM_REQUEST_CODE = 101;
    private static final int PERMISSION_ALBUM = 300;
    private static final int REQUEST_ALBUM_CODE = 301;
    private static final int ROOM_CHARM_MSG = 24;

    /**
     * Static flag set to false on every exit path shown here: quitRoom, the back and overlay
     * paths, and finishRoomViewEvent.
     */
    static boolean hasSaveInstanceState;

    /**
     * The unread badge. showUnreadNum sets its text and visibility, and showMoreActionPop reads
     * them back.
     */
    @BindView(R.id.iv_unread)
    TextView iv_unread;
    /**
     * Nine seat views. initMicViews stores them in sparseArray at keys 0 to 8, and every seat loop
     * in this class walks those keys.
     */
    @BindView(R.id.mic_0)
    MicView mic0;
    @BindView(R.id.mic_1)
    MicView mic1;
    @BindView(R.id.mic_2)
    MicView mic2;
    @BindView(R.id.mic_3)
    MicView mic3;
    @BindView(R.id.mic_4)
    MicView mic4;
    @BindView(R.id.mic_5)
    MicView mic5;
    @BindView(R.id.mic_6)
    MicView mic6;
    @BindView(R.id.mic_7)
    MicView mic7;
    @BindView(R.id.mic_8)
    MicView mic8;
    /**
     * The master, boss and guard views are not put into sparseArray, so updateSeatList,
     * updateMicView, the ripple loop and pauseAnimation never touch them.
     */
    @BindView(R.id.mic_master)
    MicView mic_master;
    @BindView(R.id.iv_room_more)
    ImageView ivRoomMore;

    /**
     * The label text also holds the room follow state. The tv_focus click and relationSuccess
     * compare it with room_attention_has to pick the request type and to flip it afterwards.
     */
    @BindView(R.id.tv_focus)
    TextView tvFocus;

    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.mic_boss)
    MicView mic_boss;
    @BindView(R.id.mic_guard)
    MicView mic_guard;
    /**
     * Takes the background URL from setRoomInfo through setViewData.
     */
    @BindView(R.id.room_bg)
    RoomBgView roomBg;
    @BindView(R.id.iv_room_type)
    ImageView iv_room_type;
    @BindView(R.id.iv_bottom_enjoy)
    ImageView ivBottomEnjoy;
    @BindView(R.id.iv_bottom_present)
    ImageView ivBottomPresent;
    @BindView(R.id.iv_bottom_message)
    ImageView iv_bottom_message;
    @BindView(R.id.iv_bottom_more)
    ImageView ivBottomMore;

    @BindView(R.id.iv_bottom_voice)
    ImageView ivBottomVoice;
    @BindView(R.id.iv_bottom_chat)
    ImageView ivBottomChat;

    @BindView(R.id.iv_bottom_mc)
    ImageView ivBottomMc;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.container)
    FrameLayout animationContainer;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * Two lanes for gift banners. onShowHorizontalAnimation feeds both from
     * linkedBlockingQueueNormal, and a lane's VISIBLE state means it is busy.
     */
    @BindView(R.id.horizontal_animaiton)
    HorizontalAnimationView horizontalAnimationView;
    @BindView(R.id.horizontal_animaiton2)
    HorizontalAnimationView horizontalAnimationView2;

    /**
     * Ring for the repeat-gift button. showGiftAgainPop starts it with startProgress(0, 3000) and
     * restarts it on each repeat tap.
     */
    @BindView(R.id.lian_song_progress)
    CircleWithRedBoradeProgressBar lian_song_progress;

    /**
     * Its visibility marks a running repeat-gift offer. showGiftAgainPop returns at once while it
     * is VISIBLE, and showGiftPopup hides it.
     */
    @BindView(R.id.rl_lian_song)
    public RelativeLayout rl_lian_song;
    /**
     * onShowSVGA plays .svga effects here, while .png and .gif effects go to full_img for 500 ms.
     */
    @BindView(R.id.full_animation)
    SVGAImageView full_animation;
    @BindView(R.id.full_img)
    ImageView full_img;

    /**
     * Side activity banner inside llActivity. bannerUp and banner_active_chat are their own
     * containers, which is why showBanner takes the container separately.
     */
    @BindView(R.id.banner_active)
    MyBanner banner;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;

    @BindView(R.id.banner_active_up)
    MyBanner bannerUp;
    @BindView(R.id.banner_active_chat)
    MyBanner banner_active_chat;
    @BindView(R.id.rl_video)
    FrameLayout rl_video;

    /**
     * addChatMessage drops messages while this is null, so nothing reaches the tabs before the
     * layout is bound.
     */
    @BindView(R.id.vp_room_message)
    ViewPager vp_room_message;

    @BindView(R.id.tab_message)
    SlidingTabLayout tab_message;

    /**
     * Set again in doSetContentView. checkIsFinish reads it as an Activity to test isFinishing and
     * isDestroyed.
     */
    private Context mContext = this;

    @BindView(R.id.iv_center_label)
    ImageView ivCenterLabel;
    @BindView(R.id.iv_center_bottom)
    ImageView iv_center_bottom;
    /**
     * Guide hints form a chain of attention, then msg, then message, then gift. Each click hides
     * one hint and shows the next; see showGuideMsg, showGuideMesage and showGuideGift.
     */
    @BindView(R.id.iv_guide_attention)
    ImageView iv_guide_attention;
    @BindView(R.id.ll_point)
    LinearLayout ll_point;
    @BindView(R.id.ll_point_up)
    LinearLayout ll_point_up;
    @BindView(R.id.ll_point_chat)
    LinearLayout ll_point_chat;

    @BindView(R.id.ll_guide_gift)
    LinearLayout ll_guide_gift;

    @BindView(R.id.ll_guide_message)
    LinearLayout ll_guide_message;

    @BindView(R.id.ll_guide_msg)
    LinearLayout ll_guide_msg;

    @BindView(R.id.ll_guide_attention)
    LinearLayout ll_guide_attention;

    /**
     * Team PK score bar. showPkingData shows it, and hideTeampk or the PK countdown's onFinish
     * hides it.
     */
    @BindView(R.id.ll_pk_top)
    LinearLayout llPkTop;

    @BindView(R.id.iv_pk_center)
    ImageView iv_pk_center;
    @BindView(R.id.tv_pk_left)
    TextView tvPkLeft;
    @BindView(R.id.tv_pk_right)
    TextView tvPkRight;

    @BindView(R.id.tv_pk_time)
    TextView tvPkTime;
    @BindView(R.id.ll_mics)
    LinearLayout llMics;
    @BindView(R.id.ID)
    TextView tv_ID;
    @BindView(R.id.iv_gui)
    ImageView iv_gui;

    @BindView(R.id.rl_mic_more)
    RelativeLayout rl_mic_more;
    @BindView(R.id.ll_mic_more)
    LinearLayout ll_mic_more;
    @BindView(R.id.ll_mic)
    LinearLayout ll_mic;
    @BindView(R.id.tv_topic)
    TextView tv_topic;
    @BindView(R.id.ll_topic)
    LinearLayout ll_topic;
    @BindView(R.id.ll_love)
    LinearLayout ll_love;
    @BindView(R.id.iv_love)
    ImageView iv_love;

    @BindView(R.id.progress_love)
    ProgressBar progress_love;

    @BindView(R.id.tv_love_time)
    TextView tv_love_time;

    @BindView(R.id.svg_love)
    SVGAImageView svg_love;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.iv_recommend)
    ImageView iv_recommend;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.enter_animation)
    SVGAImageView enter_animation;
    @BindView(R.id.ll_base_gift)
    LinearLayout ll_base_gift;
    @BindView(R.id.ll_fm_mics)
    LinearLayout ll_fm_mics;
    @BindView(R.id.tv_fm_time)
    TextView tv_fm_time;

    @BindView(R.id.ll_right_pk_mics)
    LinearLayout ll_right_pk_mics;

    @BindView(R.id.ll_left_pk_mics)
    LinearLayout ll_left_pk_mics;
    /**
     * showPkingData sets the weights of the two bar halves from the team scores.
     */
    @BindView(R.id.ll_right_progress)
    LinearLayout llRightProgress;
    @BindView(R.id.ll_left_progress)
    LinearLayout llLeftProgress;

    /**
     * Follow button for the user on the first seat. setFollowVisibility hides it when followStatus
     * is 1.
     */
    @BindView(R.id.tv_follow)
    TextView tv_follow;

    @BindView(R.id.rl_enter_vip)
    RelativeLayout rl_enter_vip;
    @BindView(R.id.tv_enter_label)
    TextView tv_enter_label;
    /**
     * The current VIP entrance sequence. pauseAnimation cancels it, and its end listener starts
     * the next entry.
     */
    AnimatorSet animSet;
    @BindView(R.id.iv_enter_icon)
    ImageView iv_enter_icon;
    @BindView(R.id.tv_enter_info)
    TextView tv_enter_info;
    @BindView(R.id.ll_enter_desc)
    LinearLayout ll_enter_desc;
    @BindView(R.id.iv_enter_vip_icon)
    ImageView iv_enter_vip_icon;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.iv_lock)
    ImageView iv_lock;
    /**
     * Opens RoomStarDownPopup. refreshStarDown reloads that popup only while it is showing.
     */
    @BindView(R.id.iv_star_down)
    ImageView iv_star_down;

    /**
     * Online count, written by both setRoomInfo and enterRoom through setOnlineNum.
     */
    @BindView(R.id.tv_online)
    TextView tv_online;

    /**
     * Small red packet strip. showQingGoPopup limits it to two rows and hides it when the full
     * list is empty.
     */
    @BindView(R.id.ry_red_package)
    RecyclerView ry_red_package;
    @BindView(R.id.ll_rank)
    LinearLayout ll_rank;
    @BindView(R.id.iv_rank_1)
    ImageView iv_rank_1;
    @BindView(R.id.iv_rank_2)
    ImageView iv_rank_2;
    @BindView(R.id.iv_rank_3)
    ImageView iv_rank_3;

    /**
     * Fetched from the voice engine on the first AudioEffectEvent and reused for every later one.
     */
    private IAudioEffectManager manager;//音频特效管理器

    /**
     * Queues full-screen gift effects. It calls onShowSVGA for one effect at a time, and
     * onShowSVGA must call setShowing(false) and poll() to release the next one.
     */
    private PresentAnimationManager presentManager;

    private RoomSeaPopup roomSeaPopup;

    //轮盘
    private RoomWheelPopup roomWheelPopup;

    // chat
    private RoomChatListPopup mRoomChatListPopup;//房间消息

    private RoomChatBottomPopup mRoomChatPopup;
    /**
     * True while one base gift is on screen. attemptPlayBaseGift returns early while it is set,
     * and the 2 s runnable clears it.
     */
    private boolean isBlockRuning = false;
    /**
     * URL lists for the three banners. showBanner clears and refills one of them on every call.
     */
    private List<String> mBannerUrl = new ArrayList<>();
    private List<String> mBannerUrlUp = new ArrayList<>();
    private List<String> mBannerUrlChat = new ArrayList<>();
    ConfirmNoTitleDialog mConfirmNoTitleDialog;

    // pop and dialog
    // confirm dialog
    ConfirmNoTitleDialog mConfirmDialog;

    /**
     * Token held back when the permissions were missing at join time. onRequestPermissionsResult
     * code 1 retries joinChannel with it, and onJoinChannelSuccess only runs checkUserInMic when
     * it is non-empty.
     */
    String agoraToken;

    // bottom pop
    RoomActionBottomPopup mRoomActionBottomPopup;

    /**
     * findViewById looks up fl_room_vip_contain inside this popup while it is showing.
     */
    RoomVipPopup mRoomVipPopup;
    RoomPKResultPopup roomPKResultPopup;
    private Integer[] centerPosition;

    // join room
    private String roomId;

    /**
     * Value of EXTRA_BACK, read once in doSetContentView.
     */
    private boolean back;

    /**
     * Copied from room info in setRoomInfo. A value of 1 blocks chat, @ mentions and album sending
     * for users below master; the chat button also lets system users through.
     */
    private int mIsBanScreen;
    private int addIndex;
    private int continuousFlag;

    boolean hasAddActive;
    /**
     * Initial message tab for initMessageViews. It is never assigned here, so it stays 0, the
     * public chat tab.
     */
    int tabMessagePos;

    /**
     * Team PK countdown. showCountTimer replaces it, and hideTeampk and clearAllCarsh cancel it.
     */
    CountDownTimer countDownTimer;

    /**
     * Heart-value countdown started from setRoomInfo. When it finishes, showGetLove makes the
     * reward claimable.
     */
    CountDownTimer countDownTimerLove;
    /**
     * Created once in onBackPressed and reused each time the overlay permission is missing.
     */
    private OverlyDialog mOverlyDialog;

    /**
     * Created on the first gift tap and reused afterwards, so its listener is set only once. Later
     * calls pass the new target through setViewData.
     */
    public RoomGiftPopup mRoomGiftPopup;

    RoomManagerPopup mRoomManagerPopup;

    public RoomUserPopup userPopup;

    /**
     * Reused dialog. This activity is its callback, so its send ends in sendText.
     */
    private RoomInputTextDialog roomInputTextDialog;

    private RoomMusicPopup roomMusicPopup;

    // mic queue
    private RoomQueueMcPopup roomQueueMcPopup;

    /**
     * Popup that opens a single packet from the small strip, one at a time; see
     * showRedPackageGoPopup.
     */
    RoomRedPacketGoPopup roomRedPacketGoPopup;

    /**
     * Rob popup for the head of NewRoomManager.mRedPackageBeanList, opened by showQingPopup.
     */
    RoomRedPacketPopup roomRedPacketPopup;

    /**
     * 9 is only the starting capacity, one slot per seat mic_0 to mic_8. SparseArray grows when
     * more keys are added, so the number sets no upper limit.
     */
    // mic
    private SparseArray<MicView> sparseArray = new SparseArray<>(9);

    /**
     * Permissions checked before joining the voice channel. micMute only checks index 0, the audio
     * recording permission.
     */
    private String[] mPermission = {"android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.MODIFY_AUDIO_SETTINGS"};

    /**
     * Posts from finishRedFull run on this handler, while its own switch does no work for any
     * message.
     */
    // handler
    /**
     * The handler reads message.what but branches on nothing. Its live use is posting work back to
     * it, as in onAudioMixingStateChanged and updatePersionPk.
     */
    //handler 信息处理
    MyHandler mHandler = new MyHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 用弱引用保存Activity实例，避免Handler泄露
     */
    private class MyHandler extends Handler {
        private WeakReference<RoomActivity> mainActivityWeakReference;

        public MyHandler(RoomActivity activity) {
            this.mainActivityWeakReference = new WeakReference<RoomActivity>(activity);
        }

    }

    /**
     * Contribution list for one user, opened by showContributePopup.
     */
    RoomContributePopup mRoomContributePopup;

    // room rank
    private RoomRankPopup mRoomRankPopup;
    PopupWindow popWindow;
    private ConfirmPopupView mMasterExitRoomPopup;

    // sound effect
    RoomEffectDialog mRoomEffectDialog;

    // enjoy music
    private RoomEnjoyDialog mRoomEnjoyDialog;

    /**
     * Three RoomMessageFragment tabs in a fixed order. addMessage and clearSrceen index into it
     * directly.
     */
    ArrayList<Fragment> messagefragments;

    // star down pop
    RoomStarDownPopup mRoomStarDownPopup;

    /**
     * Guard list. updateSeatList and updateGuardHandler reload it while it is showing.
     */
    RoomGuardListPopup roomGuardListPopup;

    RoomTreasurePopup mRoomTreasurePopup;

    RoomSeaAwardPopup mRoomSeaAwardPopup;

    RoomBottleAwardPopup mRoomBottleAwardPopup;

    /**
     * Team PK popup. findViewById looks up vp_popup_pk inside it, and showCountTimer writes the
     * remaining time into its team fragment.
     */
    RoomPKPopup mRoomPKPopup;

    // red package pop
    RoomRedPackagePopupResult redPackagePopup;

    /**
     * Created fresh for each crash event or call to showCrashPopup.
     */
    RoomCrashPopup roomCrashPopup;

    // red package
    RoomRedPackageSmallAdapter roomRedPackageSmallAdapter;

    /**
     * A plain ArrayList used as a FIFO for gift banners: showGiftMessage appends, and
     * onShowHorizontalAnimation takes index 0. It is only touched on the main thread.
     */
    private List<PresentAnimationInfo> linkedBlockingQueueNormal = new ArrayList<>();
    /**
     * Only emptied, in clearAllCarsh.
     */
    private List<SocketRoomChatBean> linkedRoomMessageWait = new ArrayList<>();

    /**
     * VIP入场线路
     */
    private List<SocketRoomEnterBean> linkedRoomEnterBean = new ArrayList<>();

    /**
     * FIFO of small gifts. showRoomBaseGift appends and attemptPlayBaseGift removes index 0.
     */
    private List<PresentAnimationInfo> linkedBaseGiftBean = new ArrayList<>();

    /**
     * Collects the receivers of every gift passed to addGiftMessage. Only clearAllCarsh empties
     * it.
     */
    public List<ESRoomUserInfo> receiversTemp = new ArrayList<>();
    boolean isReceiverRun = false;
    boolean rvChatInDown = true;
    boolean onScrollStateChanged = false;
    public List<SocketRoomRedPackageBean> mSocketRoomRedPackageBeans = new ArrayList<>();
    public List<String> animationListPosTemp = new ArrayList<>();

    /**
     * Set and reset inside a single repeat tap in showGiftAgainPop; countDownEnd hides the button
     * only while it is false.
     */
    public boolean isShow = false;

    @Override
    public void updateSeatList(List<MicStatus> seatList) {
        // The shared micStatusList is rebuilt from the cached room info's seat list, not from the
        // argument. The argument only drives the view loop below.
        NewRoomManager.getInstance().micStatusList.clear();
        NewRoomManager.getInstance().micStatusList.addAll(NewRoomManager.getInstance().getCurrentRoomInfo().getSeatList());
        NewRoomManager.getInstance().checkUserInMic();
        Logger.d("修改麦序==>" + JsonUtil.getJson(seatList));
        // Pairs view key i with seatList.get(i), so seatList needs at least as many entries as
        // there are seat views. A seat is redrawn when its status differs, or when its charm box
        // disagrees with the room's isCharm flag. Toggling charm therefore redraws every seat.
        for (int i = 0; i < sparseArray.size(); i++) {
            //检查是否有变化的用户
            if (!equalsMicStatus(sparseArray.get(i).getStatus(), seatList.get(i))
                    || (sparseArray.get(i).ll_meiLi.getVisibility() == View.VISIBLE && NewRoomManager.getInstance().getCurrentRoomInfo().getIsCharm() == 0)
                    || (sparseArray.get(i).ll_meiLi.getVisibility() != View.VISIBLE && NewRoomManager.getInstance().getCurrentRoomInfo().getIsCharm() == 1)) {
                // Room type 41 adds seat rules: seat id "2" is the guard seat, and seat id "1"
                // carries the follow button and the gift popup's guard target.
                if (NewRoomManager.getInstance().getCurrentRoomInfo() != null
                        && NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41) {
                    // The old occupant of seat 2 changed, so an open guard list reloads with
                    // argument 1.
                    if (sparseArray.get(i).getStatus() != null && sparseArray.get(i).getStatus().seatId.equals("2")) {
                        if (roomGuardListPopup != null && roomGuardListPopup.isShowing()) {
                            roomGuardListPopup.getGuardList(1);
                        }
                    }
                    // A change on seat 1 rechecks the follow state for its user. An empty seat 1,
                    // with a null or "0" user, closes the guard list, and an open gift popup
                    // refreshes its guard target either way.
                    if (seatList.get(i).seatId.equals("1")) {
                        getPresenter().getUserStranger(seatList.get(i).userId);
                        if (seatList.get(i).userId == null
                                || seatList.get(i).userId.equals("0")) {
                            if (roomGuardListPopup != null && roomGuardListPopup.isShowing()) {
                                roomGuardListPopup.dismiss();
                            }
                        }
                        if (mRoomGiftPopup != null && mRoomGiftPopup.isShowing()) {
                            mRoomGiftPopup.setGuardUserData();
                        }
                    }
                }

                // Redraws the whole seat from the new status.
                sparseArray.get(i).setUserData(seatList.get(i));
            }

            // Runs for every occupied seat, changed or not, so a charm-only change updates the
            // number without a full redraw. A positive numeric user id counts as occupied.
            if (sparseArray.get(i).getStatus() != null && !TextUtils.isEmpty(sparseArray.get(i).getStatus().userId) && Integer.parseInt(sparseArray.get(i).getStatus().userId) > 0) {
                //房间映票监听
                String tmCharmText = sparseArray.get(i).tv_meiLi.getText().toString();
                if (tmCharmText == null) {
                    tmCharmText = "";
                }
                // The comparison uses the string form. For example, charm 120 against the text
                // "120" skips setCharm.
                if (!tmCharmText.equals(seatList.get(i).charm + "")) {
                    sparseArray.get(i).setCharm(seatList.get(i).charm);
                }
            }

        }

        // Recomputes the local user's seat index; -1 means not seated, as updateBottomTools and
        // showEnjoyPopup read it.
        NewRoomManager.getInstance().setCurrentIndex(NewRoomManager.getInstance().getIndexByAccount(String.valueOf(UserCache.userId)));

        if (!NewRoomManager.getInstance().isOnMic()) {
            if (roomMusicPopup != null && roomMusicPopup.isShowing()) {
                roomMusicPopup.dismiss();
            }
        }

        // Once the user is off every seat, the music popup closes. An open action popup is closed
        // and rebuilt, so it shows the items for a listener.
        if (!NewRoomManager.getInstance().isOnMic()) {
            if (roomMusicPopup != null && roomMusicPopup.isShowing()) {
                roomMusicPopup.dismiss();
            }
            if (mRoomActionBottomPopup != null && mRoomActionBottomPopup.isShowing()) {
                mRoomActionBottomPopup.dismiss();
                showMoreActionPop();
            }
        }
    }

    @Override
    public void roomUserInfoSuccess(RoomUserInfo userInfo) {
        // While the private chat popup is open, the fetched profile goes there. Otherwise a new
        // RoomUserPopup opens, and its listener turns each action into a presenter call.
        if (mRoomChatPopup != null && mRoomChatPopup.isShow()) {
            mRoomChatPopup.setUserInfo(userInfo);
        } else {
            userPopup = new RoomUserPopup(mActivity, userInfo);
            userPopup.setBackgroundColor(Color.TRANSPARENT);
            userPopup.showPopupWindow();
            userPopup.setListener(new RoomUserPopup.onListener() {
                @Override
                public void addFriend(String userId) {
                    // Friend request of type 1 from the current user to the profile's user, the
                    // same request as the follow button.
                    AddFriendWriteBean writeBean = new AddFriendWriteBean();
                    writeBean.setUserId(String.valueOf(UserCache.userId));
                    writeBean.setFriendId(userId);
                    writeBean.setType(1);
                    getPresenter().addFriend(writeBean);
                }

                @Override
                public void lookUser(String userId) {
                    UserInfoActivity.start(mContext, userId);
                }

                @Override
                public void aTa(String userId, String name) {
                    // With the screen banned, only the master may @ someone; the mention prefills
                    // the input dialog as "@name ".
                    if (mIsBanScreen == 1) {
                        if (!UserRoleUtil.isMaster()) {
                            ToastUtil.show(getString(R.string.room_send_info_fail));
                            return;
                        }
                    }
                    showRoomInputTextDialog("@" + name + " ");
                }

                @Override
                public void sendGift(RoomUserInfo userInfo) {
                    showGiftPopup(userInfo);
                }

                @Override
                public void interact(String userId) {
                    // Looks up the profile user's seat status by account, so the interaction popup
                    // knows which seat it targets.
                    showInterActionPopup(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getIndexByAccount(userInfo.userId)));
                }

                @Override
                public void downMc(int index, String userId) {
                    // Taking yourself off a seat goes through NewRoomManager.leaveMic. Taking
                    // someone else off is a server request with operation 3, while upMc below uses
                    // operation 2.
                    if (UserCache.userId == Integer.parseInt(userId)) {
                        NewRoomManager.getInstance().leaveMic(index);
                    } else {
                        getPresenter().upMcOrDownMc(String.valueOf(index), 3, userId);
                    }
                }

                @Override
                public void roomleavelSeat(int index, String userId) {
                    if (UserCache.userId == Integer.parseInt(userId)) {
                        NewRoomManager.getInstance().leaveMic(index);
                    } else {
                        getPresenter().upMcOrDownMc(String.valueOf(index), 3, userId);
                    }
                }

                @Override
                public void upMc(int index, String userId) {
                    getPresenter().upMcOrDownMc(String.valueOf(index), 2, userId);
                }

                @Override
                public void stopMc(int index, int isOff) {
                    // Same argument pattern as showEmptyMicMenu: a mic ban passes -1, then 1, then
                    // the ban value, while a lock change passes the lock value, then 0, then -1.
                    getPresenter().lockOrMcOperator(roomId, String.valueOf(index), -1, 1, isOff);
                }

                @Override
                public void stopSaid(String userId, int status) {
                    // Status 0 lifts the ban at once with relation 2 and type 0. Any other status
                    // first lets the master pick a ban type from RoomStopSaidPopup, then sends
                    // relation 2 with that type.
                    if (status == 0) {
                        RoomRelationWriteBean roomRelationWriteBean = new RoomRelationWriteBean();
                        roomRelationWriteBean.setFromId(roomId);
                        roomRelationWriteBean.setToId(userId);
                        roomRelationWriteBean.setRelation(2);
                        roomRelationWriteBean.setType(0);
                        roomRelationWriteBean.setUserId(UserCache.userId);
                        getPresenter().roomRelation(roomRelationWriteBean, 2);
                    } else {
                        RoomStopSaidPopup roomStopSaidPopup = new RoomStopSaidPopup(mContext, 1,getPresenter().mRoomBannedTypeBeanList);
                        roomStopSaidPopup.showPopupWindow();
                        roomStopSaidPopup.setListener(new RoomStopSaidPopup.onListener() {
                            @Override
                            public void onClick(int status, int type) {
                                RoomRelationWriteBean roomRelationWriteBean = new RoomRelationWriteBean();
                                roomRelationWriteBean.setFromId(roomId);
                                roomRelationWriteBean.setToId(userId);
                                roomRelationWriteBean.setRelation(2);
                                roomRelationWriteBean.setUserId(UserCache.userId);
                                roomRelationWriteBean.setType(type);
                                getPresenter().roomRelation(roomRelationWriteBean, 2);
                            }
                        });
                    }
                }

                @Override
                public void locationOperator(int index, String userId, int isLock) {
                    // Flips the lock: isLock 0 sends 1 and any other value sends 0.
                    getPresenter().lockOrMcOperator(roomId, String.valueOf(index), isLock == 0 ? 1 : 0, 0, -1);
                }

                @Override
                public void kickOut(String userId) {
                    // Kick uses relation 3 with a chosen type; relationSuccess shows
                    // room_kick_success for relation 3.
                    RoomStopSaidPopup roomStopSaidPopup = new RoomStopSaidPopup(mContext, 2,getPresenter().mRoomBannedTypeBeanList);
                    roomStopSaidPopup.showPopupWindow();
                    roomStopSaidPopup.setListener(new RoomStopSaidPopup.onListener() {
                        @Override
                        public void onClick(int status, int type) {
                            RoomRelationWriteBean roomRelationWriteBean = new RoomRelationWriteBean();
                            roomRelationWriteBean.setFromId(roomId);
                            roomRelationWriteBean.setToId(userId);
                            roomRelationWriteBean.setRelation(3);
                            roomRelationWriteBean.setUserId(UserCache.userId);
                            roomRelationWriteBean.setType(type);
                            getPresenter().roomRelation(roomRelationWriteBean, 3);
                        }
                    });
                }

                @Override
                public void showChatMsg(int status) {
                    showChatPopup(status);
                }

            });
        }
    }

    @Override
    public void joinChannel(String token) {
        // Joins channel "R_" plus the room id as the current user, but only once the permissions
        // are in place. Otherwise the token is parked in agoraToken.
        if (Build.VERSION.SDK_INT >= 23) {
            // With isAudit 0 and a permission missing, a dialog explains the need. Its ok joins
            // only if haveAllPermissions now reports true, else it parks the token; cancel does
            // nothing.
            if (!PermissionUtil.CheckPermissions(mActivity, mPermission) && MainPresenter.isAudit == 0) {
                ConfirmDialog cd = new ConfirmDialog(mActivity);
                cd.show(R.id.dialog_game_in, "温馨提示", "进入语音频道,为了给你提供良好的语音交互环境,我们需要您的录音权限", "禁止", "去开启", null);
                cd.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void ok(int id, Object data) {
                        if (PermissionUtil.haveAllPermissions(mActivity, mPermission)) {
                            NewRoomManager.getInstance().joinChannel(token, "R_" + roomId, UserCache.userId);
                        } else {
                            agoraToken = token;
                        }
                    }

                    @Override
                    public void cancel(int id, Object data) {

                    }
                });
            } else {
                // With isAudit not 0, the join skips the permission check entirely.
                if (MainPresenter.isAudit == 0) {
                    if (PermissionUtil.haveAllPermissions(mActivity, mPermission)) {
                        NewRoomManager.getInstance().joinChannel(token, "R_" + roomId, UserCache.userId);
                    } else {
                        agoraToken = token;
                    }
                } else {
                    NewRoomManager.getInstance().joinChannel(token, "R_" + roomId, UserCache.userId);
                }
            }
        }
    }

    @OnClick({R.id.iv_bottom_mc, R.id.iv_share, R.id.ll_rank, R.id.iv_recommend, R.id.ll_guide_msg, R.id.iv_star_down, R.id.iv_bottom_present, R.id.iv_room_more, R.id.iv_bottom_message, R.id.ll_guide_gift, R.id.iv_bottom_voice, R.id.iv_bottom_enjoy, R.id.iv_gui, R.id.tv_notice, R.id.iv_bottom_chat, R.id.iv_guide_attention, R.id.iv_bottom_more, R.id.iv_room_type, R.id.ll_guide_attention, R.id.tv_focus, R.id.tv_follow, R.id.iv_guide_gift, R.id.ll_guide_message})
    public void onClick(View view) {
        // Most branches pass through StringUtils.isNotFastClick so repeated taps are dropped. The
        // guide, star-down and speaker branches run on every tap.
        switch (view.getId()) {
            case R.id.iv_bottom_chat: {
                // A screen ban stops chat for everyone except master and system users.
                if (mIsBanScreen == 1) {
                    if (!UserRoleUtil.isMaster() && !UserRoleUtil.isSystem()) {
                        ToastUtil.show(getString(R.string.room_send_info_fail));
                        return;
                    }
                }
                showRoomInputTextDialog(null);
                break;
            }
            case R.id.iv_bottom_voice: {
                if (StringUtils.isNotFastClick()) {
                    // Toggles against the manager's current mute state; micMute still refuses
                    // while super-muted.
                    micMute(!NewRoomManager.getInstance().isMicMute());
                }
                break;
            }
            case R.id.iv_bottom_mc: {
                // Speaker mute has no fast-click guard and always updates its icon.
                speakerMute(!NewRoomManager.getInstance().isSpeakerMute());
                break;
            }
            case R.id.iv_bottom_enjoy: {
                if (StringUtils.isNotFastClick()) {
                    showEnjoyPopup();
                }
                break;
            }
            case R.id.iv_bottom_present: {
                if (StringUtils.isNotFastClick()) {
                    showGiftPopup(null);
                }
                break;
            }
            case R.id.iv_guide_gift: {
                ll_guide_gift.setVisibility(View.GONE);
                showGiftPopup(null);
                break;
            }
            case R.id.iv_bottom_more: {
                if (StringUtils.isNotFastClick()) {
                    // The more button toggles: an open action popup is closed, and otherwise a
                    // fresh one is built.
                    if (mRoomActionBottomPopup != null && mRoomActionBottomPopup.isShowing()) {
                        mRoomActionBottomPopup.dismiss();
                    } else {
                        showMoreActionPop();
                    }
                }
                break;
            }
            case R.id.iv_star_down: {
                showStarDownPopup();
                break;
            }
            case R.id.iv_bottom_message: {
                if (StringUtils.isNotFastClick()) {
                    showChatListPopup();
                }
                break;
            }
            case R.id.ll_guide_attention: {
                showGuideMsg();
                break;
            }
            case R.id.iv_recommend: {
                if (StringUtils.isNotFastClick()) {
                    RoomDrawerPopup roomDrawerPopup = new RoomDrawerPopup(mActivity);
                    new XPopup.Builder(mActivity)
                            .popupPosition(PopupPosition.Right)//右边
                            .hasStatusBarShadow(true)
                            .asCustom(roomDrawerPopup)
                            .show();
                }
                // falls through
            }
            case R.id.iv_guide_attention:
            case R.id.tv_follow: {
                if (StringUtils.isNotFastClick()) {
                    // Follow request of type 1 for the user at index 0 of the shared mic status
                    // list, with the current user as sender.
                    AddFriendWriteBean writeBean = new AddFriendWriteBean();
                    writeBean.setFriendId(NewRoomManager.getInstance().micStatusList.get(0).userId);
                    writeBean.setUserId(String.valueOf(UserCache.userId));
                    writeBean.setType(1);
                    getPresenter().addFriend(writeBean);
                }
                // The guide's follow hint also moves the guide on to its next step.
                if (view.getId() == R.id.iv_guide_attention) {
                    showGuideMsg();
                }
                break;
            }
            case R.id.ll_guide_msg: {
                showGuideMesage();
                break;
            }
            case R.id.iv_room_type: {
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(mContext, String.valueOf(NewRoomManager.getInstance().getCurrentRoomInfo().getRoomMaster().getUserId()));
                }
                break;
            }

            case R.id.ll_guide_message: {
                showGuideGift();
                break;
            }
            case R.id.ll_rank: {
                if (StringUtils.isNotFastClick()) {
                    showRankPopup();
                }
                break;
            }
            case R.id.iv_gui: {
                if (StringUtils.isNotFastClick()) {
                    showVipPopup();
                }
                break;
            }
            case R.id.tv_notice: {
                if (StringUtils.isNotFastClick()) {
                    RoomNoticePopup popup = new RoomNoticePopup(mContext);
                    popup.setBackgroundColor(Color.TRANSPARENT);
                    popup.showPopupWindow();
                }
                break;
            }

            case R.id.iv_share: {
                if (StringUtils.isNotFastClick()) {
                    showShareDialog();
                }
                break;
            }

            case R.id.tv_focus: {
                if (StringUtils.isNotFastClick()) {
                    RoomRelationWriteBean writeBean = new RoomRelationWriteBean();
                    writeBean.setFromId(String.valueOf(UserCache.userId));
                    writeBean.setRelation(0);
                    writeBean.setUserId(UserCache.userId);
                    writeBean.setToId(NewRoomManager.getInstance().getRoomId());
                    // The request type comes from the label: a followed room sends type 0 and an
                    // unfollowed one type 1. relationSuccess flips the label afterwards.
                    if (tvFocus.getText().toString().equals(getString(R.string.room_attention_has))) {
                        writeBean.setType(0);
                    } else {
                        writeBean.setType(1);
                    }
                    getPresenter().roomRelation(writeBean, 0);
                }
                break;
            }
            // Offers quit or minimise; see showQuitOrSmallRoomDialog.
            case R.id.iv_room_more: {
                if (StringUtils.isNotFastClick()) {
                    showQuitOrSmallRoomDialog();
                }
                break;
            }
        }
    }

    private void showStarDownPopup() {
        if (mRoomStarDownPopup == null) {
            mRoomStarDownPopup = new RoomStarDownPopup(getActivity_());
        }
        mRoomStarDownPopup.showPopupWindow();
    }
    /**
     * Each guide step hides its own hint and shows the next; the gift hint's click at
     * iv_guide_gift closes the chain.
     */
    private void showGuideGift() {
        ll_guide_message.setVisibility(View.GONE);
        ll_guide_gift.setVisibility(View.VISIBLE);
    }
    private void showGuideMsg() {
        ll_guide_attention.setVisibility(View.GONE);
        ll_guide_msg.setVisibility(View.VISIBLE);
    }
    private void showGuideMesage() {
        ll_guide_msg.setVisibility(View.GONE);
        ll_guide_message.setVisibility(View.VISIBLE);
    }

    /**
     * Quit confirmation whose cancel button only closes the dialog.
     */
    public void showQuitRoomDialog() {
        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(mContext);
        dialog.show(R.id.dialog_exit, getString(R.string.room_ask_quit), getString(R.string.cancel), getString(R.string.room_quit), null);
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int dialogId, Object object) {
                quitRoom();
            }

            @Override
            public void cancel(int dialogId, Object object) {

            }
        });
    }

    /**
     * Here the cancel button is labelled room_min and runs onBackPressed, so it minimises the room
     * into the floating window instead of leaving it.
     */
    private void showQuitOrSmallRoomDialog() {
        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(mContext);
        dialog.show(R.id.dialog_exit, getString(R.string.room_ask_quit), getString(R.string.room_min), getString(R.string.room_quit), null);
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int dialogId, Object object) {
                quitRoom();
            }

            @Override
            public void cancel(int dialogId, Object object) {
                onBackPressed();
            }
        });
    }

    /**
     * Created once and reused; updateMcQueue and updateGuardHandler refresh it while it is
     * showing.
     */
    private void showQueueMcPopup() {
        if (roomQueueMcPopup == null) {
            roomQueueMcPopup = new RoomQueueMcPopup(mContext);
            roomQueueMcPopup.setBackgroundColor(0);
        }
        roomQueueMcPopup.showPopupWindow();
    }
    @Override
    public void showQingPopup() {
        try {
            // Opens the rob popup only when neither the rob popup nor a result popup is showing,
            // and only when the queue head belongs to this room. A head for another room leaves
            // nothing opened.
            if (roomRedPacketPopup == null || !roomRedPacketPopup.isShowing()) {
                if (redPackagePopup == null || !redPackagePopup.isShowing()) {
                    if (NewRoomManager.getInstance().mRedPackageBeanList.size() > 0) {
                        // only the first queued red package is checked
                        Iterator<SocketRoomRedPackageBean> iterator = NewRoomManager.getInstance().mRedPackageBeanList.iterator();
                        if (iterator.hasNext() && iterator.next().getRoomId().equals(roomId)) {
                            if (roomRedPacketPopup != null) {
                                roomRedPacketPopup = null;
                            }
                            roomRedPacketPopup = new RoomRedPacketPopup(mContext);
                            roomRedPacketPopup.showPopupWindow();
                        }
                    }

                }
            }
            // The small strip is refreshed every time, whether or not a popup opened.
            showQingGoPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishRedFull(SocketRoomRedPackageBean bean) {
        // Posted to mHandler, which was built on the main thread, so the adapter and shared list
        // are changed there.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int index = -1;
                    // Finds the strip row with the same red packet number; no match leaves
                    // everything as is.
                    for (int i = 0; i < roomRedPackageSmallAdapter.getData().size(); i++) {
                        if (roomRedPackageSmallAdapter.getData().get(i).getRedPacketNo().equals(bean.getRedPacketNo())) {
                            index = i;
                            break;
                        }
                    }

                    // The row's countdown is cancelled and dropped from the adapter's timer map
                    // before the row goes, so no tick runs for a removed row.
                    if (index > -1) {
                        if (roomRedPackageSmallAdapter.mCountDownTimerMap.get(roomRedPackageSmallAdapter.getData().get(index).getRedPacketNo()) != null) {
                            roomRedPackageSmallAdapter.mCountDownTimerMap.get(roomRedPackageSmallAdapter.getData().get(index).getRedPacketNo()).cancel();
                            roomRedPackageSmallAdapter.mCountDownTimerMap.remove(roomRedPackageSmallAdapter.getData().get(index).getRedPacketNo());
                        }
                        // The same packet is then looked up in the full list by number and removed
                        // from it too, so showQingGoPopup does not put it back.
                        int fullIndex = -1;
                        for (int i = 0; i < NewRoomManager.getInstance().mRedPackageBeanFullList.size(); i++) {
                            if (roomRedPackageSmallAdapter.getData().get(index).getRedPacketNo().equals(NewRoomManager.getInstance().mRedPackageBeanFullList.get(i).getRedPacketNo())) {
                                fullIndex = i;
                                break;
                            }
                        }
                        roomRedPackageSmallAdapter.getData().remove(index);
                        roomRedPackageSmallAdapter.notifyDataSetChanged();
                        if (fullIndex > -1) {
                            NewRoomManager.getInstance().mRedPackageBeanFullList.remove(fullIndex);
                        }
                        showQingGoPopup();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void showQingGoPopup() {
        try {
            if (NewRoomManager.getInstance().mRedPackageBeanFullList != null && NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
                List<SocketRoomRedPackageBean> list = new ArrayList<>();
                // The strip shows at most two packets from the full list. Example: with an empty
                // strip and five packets, entries 0 and 1 go in. With one row shown and two or
                // more packets, entry 1 is appended. With two rows, nothing changes.
                int adapterSize = roomRedPackageSmallAdapter.getData().size();

                if (adapterSize == 2) {
                    return;
                } else if (adapterSize == 0) {
                    // Fewer than three packets fit whole; three or more are cut to the first two
                    // by subList(0, 2).
                    if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() < 3) {
                        list.addAll(NewRoomManager.getInstance().mRedPackageBeanFullList);
                        roomRedPackageSmallAdapter.setNewData(list);
                    } else {
                        list.addAll(NewRoomManager.getInstance().mRedPackageBeanFullList.subList(0, 2));
                        roomRedPackageSmallAdapter.setNewData(list);
                    }
                } else if (adapterSize == 1) {
                    if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 1) {
                        list.add(NewRoomManager.getInstance().mRedPackageBeanFullList.get(1));
                        roomRedPackageSmallAdapter.addData(list);
                    }
                }
                ry_red_package.setVisibility(View.VISIBLE);
            } else {
                // An empty or null full list hides the strip and clears its rows.
                ry_red_package.setVisibility(View.GONE);
                roomRedPackageSmallAdapter.setNewData(new ArrayList<>());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRedPackageGoPopup(SocketRoomRedPackageBean bean) {
        try {
            // Only one packet popup at a time; a null bean opens nothing.
            if (roomRedPacketGoPopup == null || !roomRedPacketGoPopup.isShowing()) {
                if (bean != null) {
                    if (roomRedPacketGoPopup != null) {
                        roomRedPacketGoPopup = null;
                    }
                    roomRedPacketGoPopup = new RoomRedPacketGoPopup(mContext, bean);
                    roomRedPacketGoPopup.showPopupWindow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void setGuradData(GuardBean bean, int pos) {
        // pos 1 answers a tap on the guard seat. validStatus 1 or 2 lets the user take seat 2, and
        // any other value opens the guard list instead.
        if (pos == 1) {
            if (bean.validStatus == 1 || bean.validStatus == 2) {
                NewRoomManager.getInstance().takeMic(2);
            } else
                showGuardListPopup();
        }
    }
    @Override
    public void setPkMicData(List<SeatBean> list) {
        try {
            if (list != null) {
                if (list.size() > 0) {
                    // Hands PK data to seats by index, list entry i to view key i; the catch ends
                    // the loop early on any failure.
                    for (int i = 0; i < list.size(); i++) {
                        sparseArray.get(i).setPkMic(list.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setFollowVisibility(int followStatus) {
        // followStatus 1 means already followed, so the button hides; any other value shows it.
        if (followStatus == 1) {
            tv_follow.setVisibility(View.GONE);
        } else
            tv_follow.setVisibility(View.VISIBLE);
    }
    @Override
    public void hideTeampk() {
        try {
            // Undoes showPkingData: it stops the countdown, removes the side backgrounds, padding
            // and margin, and hides the bar and any open PK popup.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            ll_left_pk_mics.setBackgroundResource(R.color.transparent);
            ll_right_pk_mics.setBackgroundResource(R.color.transparent);
            llPkTop.setVisibility(View.GONE);
            iv_pk_center.setVisibility(View.GONE);
            ll_left_pk_mics.setPadding(0, 0, 0, 0);
            ll_right_pk_mics.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_right_pk_mics.getLayoutParams();
            lp.leftMargin = PXUtil.dip2px(0);
            ll_right_pk_mics.setLayoutParams(lp);
            if (mRoomPKPopup != null && mRoomPKPopup.isShowing()) {
                mRoomPKPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void refreshStarDown() {
        if (mRoomStarDownPopup != null) {
            if (mRoomStarDownPopup.isShowing()) {
                mRoomStarDownPopup.getStarDownData();
            }
        }
    }

    private void showGuardListPopup() {
        roomGuardListPopup = new RoomGuardListPopup(mContext);
        roomGuardListPopup.showPopupWindow();
    }
    private void showRankPopup() {
        mRoomRankPopup = new RoomRankPopup(mContext);
        mRoomRankPopup.showPopupWindow();
    }

    public void showContributePopup(String userId) {
        // An empty user id opens nothing.
        if (!TextUtils.isEmpty(userId)) {
            mRoomContributePopup = new RoomContributePopup(mContext, userId);
            mRoomContributePopup.showPopupWindow();
        }

    }
    private void showRoomTreasurePopup(String hostUserId) {
        mRoomTreasurePopup = new RoomTreasurePopup(mContext, hostUserId);
        mRoomTreasurePopup.setBackgroundColor(0);
        mRoomTreasurePopup.showPopupWindow();
    }

    private void showChatListPopup() {
        // Created once; input-method adjusting is turned off after its first show.
        if (mRoomChatListPopup == null) {
            mRoomChatListPopup = new RoomChatListPopup(mContext);
            mRoomChatListPopup.setBackgroundColor(0);
            mRoomChatListPopup.showPopupWindow();
            mRoomChatListPopup.setAdjustInputMethod(false);
        } else {
            mRoomChatListPopup.showPopupWindow();
        }
    }
    private void showMusicPopup() {
        if (roomMusicPopup == null) {
            roomMusicPopup = new RoomMusicPopup(mContext);
            roomMusicPopup.setBackgroundColor(0);
            roomMusicPopup.showPopupWindow();
        } else {
            roomMusicPopup.showPopupWindow();
        }
    }

    private void showMoreActionPop() {
        // Nothing shows before room info is cached. The popup is built fresh each time with this
        // activity as its callback, so the RoomActionBottomCallBack methods below handle its
        // items.
        if (NewRoomManager.getInstance().getCurrentRoomInfo() != null) {
            String redNumber = "";
            if (iv_unread.getVisibility() == View.GONE) {
                redNumber = "";
            } else {
                redNumber = iv_unread.getText().toString();
            }
            mRoomActionBottomPopup = new RoomActionBottomPopup(this);
            mRoomActionBottomPopup.setBackgroundColor(0);
            mRoomActionBottomPopup.setOnListener(this);
            mRoomActionBottomPopup.showPopupWindow();
        }
    }

    private void showConfirmDialog(int id, String number, String title, String ok, String cancel, Object object) {
        // Created once with this activity as callback, so every confirmation ends in ok() or
        // cancel(). id selects the branch in ok(), and object comes back there as the value.
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmNoTitleDialog(mContext);
            mConfirmDialog.setCallback(this);
        }
        mConfirmDialog.show(id, title, ok, cancel, object);
    }

    private void showSoundEffect() {
        mRoomEffectDialog = new RoomEffectDialog(mContext);
        mRoomEffectDialog.show();
    }

    private void showRoomEnjoyDialog() {
        if (mRoomEnjoyDialog == null) {
            mRoomEnjoyDialog = new RoomEnjoyDialog(mContext);
        }
        mRoomEnjoyDialog.show(roomId);
    }

    private void addMessage(SocketRoomChatBean bean) {
        try {
            // Every message lands in tab 0. Type 6 also goes to tab 1 and type 83 to tab 2, so a
            // gift message with type 6 appears in tabs 1 and 0.
            if (bean.getMessageType() == 6) {
                ((RoomMessageFragment)messagefragments.get(1)).addMessage(bean);
            } else if (bean.getMessageType() == 83) {
                ((RoomMessageFragment)messagefragments.get(2)).addMessage(bean);
            }
            ((RoomMessageFragment)messagefragments.get(0)).addMessage(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showShareDialog() {
        // The room id string is parsed back to an int for the share dialog.
        GameShareDialog dialog = new GameShareDialog(mActivity, Integer.parseInt(roomId), UserCache.userId);
        XPopup.Builder xpopup = new XPopup.Builder(mContext);
        xpopup.moveUpToKeyboard(false).enableDrag(false).asCustom(dialog).show();
    }

    private void initRoomWebSocket() {
        try {
            // The first entry sends the enter-room message and installs the room listener. A
            // return with back set only installs the listener if the socket has none, and sends no
            // enter message.
            if (!back) {
                ChatRoomManager.enterRoomMessage(roomId);
                NewRoomManager.getInstance().setOnRoomListener();
            } else {
                if (WsManagerRoomAndChat.getInstance().ws != null) {
                    if (WsManagerRoomAndChat.getInstance().ws.mOnRoomListener == null) {
                        NewRoomManager.getInstance().setOnRoomListener();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // volume
    @Override
    public void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
        try {
            // Ripples are drawn only while this screen is alive, the app is in the foreground, and
            // the user is still in the room.
            if (checkIsFinish()) return;
            if (!BaseApplication.getInstance().onBecameForeground) return;
            if (!NewRoomManager.getInstance().isInRoom()) return;
            // Each seat gets its own runOnUiThread post, because this callback may arrive off the
            // main thread. setMicMuteStatus also calls it with null speakers to clear the ripples.
            for (int i = 0; i < sparseArray.size(); i++) {
                final MicView finalMicView = sparseArray.get(i);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalMicView != null) {
                            finalMicView.showRipper2(speakers, totalVolume);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playAudioEffect(AudioEffectEvent audioEffectEvent) {
        // The effect manager is fetched once. The call then passes loop count 0 to play once,
        // pitch 1, pan 0.0 for centre, gain 100, and publish true so the channel hears it.
        if (manager == null) {
            manager = NewRoomManager.getInstance().rtcEngine().getAudioEffectManager();
        }
        /**播放音效*/
        manager.playEffect(audioEffectEvent.soundId, audioEffectEvent.filePath, 0, 1, 0.0, 100, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserDataEvent(UpdateUserDataEvent updateUserDataEvent) {
        // Only a seated user's own seat is patched with the new avatar and nickname, then redrawn.
        if (NewRoomManager.getInstance().getCurrentIndex() > -1){
            NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getCurrentIndex()).thumbIconUrl = UserCache.userInfo.getThumbIconUrl();
            NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getCurrentIndex()).nickName = UserCache.userInfo.getNickName();
            sparseArray.get(NewRoomManager.getInstance().getCurrentIndex()).setUserData(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getCurrentIndex()));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateRoomEvent(UpdateRoomEvent updateRoomEvent) {
        // Ignored when no room id is set or the user has left the room.
        if (TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId()) || !NewRoomManager.getInstance().isInRoom()) //房间标识为空不刷新
            return;
        getPresenter().fetchRoomInfo(NewRoomManager.getInstance().getRoomId());
        getPresenter().findPkDetail();
        // The mic PK request waits one second after the room info and PK detail requests, and is
        // skipped if the screen is gone by then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity_() != null) {
                    getPresenter().getMicPk(); //麦位pk弹框内容
                }
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomUnReadNum(RoomUnReadNum roomUnReadNum) {
        getPresenter().getChatUnread();
    }


    /**
     * 往房间内发送文本参照这种方法
     */
    private void showRoomInputTextDialog(String sendType) {
        // Created once. The 100-character limit is set again on every show.
        if (roomInputTextDialog == null) {
            roomInputTextDialog = new RoomInputTextDialog(this);
            roomInputTextDialog.setCallback(this);
        }
        roomInputTextDialog.show(sendType);
        //输入字数限制
        roomInputTextDialog.mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    // 发送文本内容
    @Override
    public void sendText(
            String content
    ) {
        // A fresh message id is stored under ROOM_MESSAGE_ID before the send, then the keyboard is
        // hidden.
        String message = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
        SharedPreferenceUtils.getInstance(mContext).put("ROOM_MESSAGE_ID", message);
        ChatRoomManager.sendText(roomId, content, message);

        KeyboardUtil.hideSoftInput(roomInputTextDialog.mEditText);
    }

    private void showInterActionPopup(MicStatus micStatus) {
        // Built fresh per seat. Its send closes the popup and forwards the interaction to
        // ChatRoomManager for this room.
        RoomInteractionPopup roomInteractionPopup = new RoomInteractionPopup(this, roomId, micStatus);
        roomInteractionPopup.setBackgroundColor(0);
        roomInteractionPopup.showPopupWindow();
        roomInteractionPopup.setListener(new RoomInteractionPopup.onListener() {
            @Override
            public void giveInterActionNotify(SocketInteractionBean socketInteractionBean) {
                roomInteractionPopup.dismiss();
                ChatRoomManager.sendInterAction(socketInteractionBean, roomId);
            }
        });
    }

    @Override
    public void updateLocalMicStatus(boolean isMicMuted,
                                     boolean ismcSpeakerMuted) {
        // The second flag enables or disables the mic button.
        setMicMuteStatus(isMicMuted);
        ivBottomVoice.setEnabled(ismcSpeakerMuted);
    }

    @Override
    public void sendMicToServer(SerMicIndexInfo serMicIndexInfo) {
        getPresenter().sendMicToServer(serMicIndexInfo);
    }

    @Override
    public <T extends View> T findViewById(int viewId) {
        try {
            // Ids that live inside popups are looked up in that popup while it is showing. A popup
            // that is not showing falls through to the activity's own tree, and an exception
            // during lookup returns null.
            if (viewId == R.id.gift_popup_viewpager || viewId == R.id.gift_popup_content) {
                if (mRoomGiftPopup != null && mRoomGiftPopup.isShowing()) {
                    return mRoomGiftPopup.findViewById(viewId);
                }
            } else if (viewId == R.id.fl_room_vip_contain) {
                if (mRoomVipPopup != null && mRoomVipPopup.isShow()) {
                    return mRoomVipPopup.findViewById(viewId);
                }
            } else if (viewId == R.id.sea_award_mViewPager) {
                if (mRoomSeaAwardPopup != null && mRoomSeaAwardPopup.isShowing()) {
                    return mRoomSeaAwardPopup.findViewById(viewId);
                }
            } else if (viewId == R.id.bottle_award_mViewPager) {
                if (mRoomBottleAwardPopup != null && mRoomBottleAwardPopup.isShowing()) {
                    return mRoomBottleAwardPopup.findViewById(viewId);
                }
            } else if (viewId == R.id.vp_popup_pk) {
                if (mRoomPKPopup != null && mRoomPKPopup.isShowing()) {
                    return mRoomPKPopup.findViewById(viewId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return super.findViewById(viewId);
    }


    /*************
     * 礼物弹窗相关 ***************
     *********/
    public void showGiftPopup(RoomUserInfo roomUserInfo) {

        // Opening the gift panel ends any running repeat-gift offer.
        if (rl_lian_song.getVisibility() == View.VISIBLE) {

            rl_lian_song.setVisibility(View.GONE);
        }
        // The first call builds the panel with its target and listener. A sent gift closes the
        // panel and starts the repeat offer.
        if (mRoomGiftPopup == null) {
            mRoomGiftPopup = new RoomGiftPopup(this, roomId, roomUserInfo);
            mRoomGiftPopup.setBackgroundColor(Color.TRANSPARENT);
            mRoomGiftPopup.showPopupWindow();
            mRoomGiftPopup.setAdjustInputMethod(false);
            mRoomGiftPopup.setListener(new RoomGiftPopup.onListener() {
                @Override
                public void giveGiftNotify(RoomGiveGiftWriteBean roomGiveGiftWriteBean) {
                    mRoomGiftPopup.dismiss();
                    showGiftAgainPop(roomGiveGiftWriteBean);
                }
            });
        } else {
            // Later calls reuse the panel and only switch its target user.
            mRoomGiftPopup.showPopupWindow();
            mRoomGiftPopup.setViewData(roomUserInfo);
        }
    }


    /**
     * 显示连赠按钮，3秒倒计时内点击可再次赠送同一礼物
     */
    private void showGiftAgainPop(RoomGiveGiftWriteBean roomGiveGiftWriteBean) {
        // Only one offer runs at a time, and a null button view stops it.
        if (rl_lian_song == null || rl_lian_song.getVisibility() == View.VISIBLE) {
            return;
        }
        // The gift bean is snapshot as JSON once and parsed anew on each tap, so every repeat
        // sends a fresh copy of the first request.
        String giftBeanJson = JsonUtil.getJson(roomGiveGiftWriteBean);
        rl_lian_song.setVisibility(View.VISIBLE);
        // Gives a 3000 ms window; countDownEnd hides the button when it runs out.
        lian_song_progress.startProgress(0, 3000);
        lian_song_progress.setListener(new CircleWithRedBoradeProgressBar.onListener() {

            @Override
            public void countDownEnd() {

                if (!isShow) { // 如果是true， 说明已经点击过 就不消失

                    rl_lian_song.setVisibility(View.GONE);
                    isShow = false;
                }

            }
        });

        // Each tap restarts the 3000 ms ring, so the window keeps extending while the user taps.
        rl_lian_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (StringUtils.isNotFastClick()) {
                    /**
                     * 点击连赠一次后 连赠框出现3秒过后隐藏
                     */
                    isShow = true;   //已经点击过一次

                    lian_song_progress.cancel();
                    lian_song_progress.startProgress(0, 3000);

                    RoomGiveGiftWriteBean lian = (RoomGiveGiftWriteBean) JsonUtil.getBean(giftBeanJson, RoomGiveGiftWriteBean.class);

                    // Sends through the gift panel, which exists because this offer only starts
                    // from its listener.
                    mRoomGiftPopup.sendGift(lian);

                    isShow = false;     //后面就还是false

                }


            }
        });


    }

    /*************
     * 礼物弹窗相关 ***************
     *********/


    /*************
     * call back ***************
     *********/

    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            @Nullable Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {//微信支付
            if (Activity.RESULT_OK == resultCode) {
                OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                // A token id starts WeChat payment, and otherwise a trade number starts UnionPay.
                if (orderInfo != null) {
                    if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                        PayManager.getInstance(mActivity).startWxpay(this, orderInfo);
                    } else if (!TextUtils.isEmpty(orderInfo.getTradeNo())) {
                        PayManager.getInstance(this).startUnionpay(this, orderInfo.getTradeNo());
                    }
                }
            } else {
                ToastUtil.show("支付失败(100)");
            }
        } else if (requestCode == 10) {//银联支付
            if (Activity.RESULT_OK == resultCode) {
                Bundle extras = data.getExtras();
                if (extras == null) {
                    ToastUtil.show("支付失败data(10)");
                } else {
                    String payResult = extras.getString("pay_result");
                    PayManager.getInstance(this).payResult(payResult);
                }
            } else {
                ToastUtil.show("支付失败(10)");
            }
        } else if (requestCode == 1002) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this) && NewRoomManager.getInstance().isLive()) {
                    hasSaveInstanceState = false;
                    unRegisterBack();
                    NewRoomManager.getInstance().setInRoom(false);
                    showFloatView();
                    finish();
                }
            }
        } else {
            if (Activity.RESULT_OK == resultCode) {
                switch (requestCode) {
                    case 301://发图片
                        ArrayList<String> list = data.getStringArrayListExtra("output");
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        // Only the first chosen path is sent; openAlbum allows one image.
                        String img = list.get(0);
                        File imageFile = new File(img);
                        String message = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
                        SharedPreferenceUtils.getInstance(mContext).put("ROOM_MESSAGE_ID", message);

                        // Posted to mHandler, so the upload call runs after onActivityResult
                        // returns.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ChatRoomManager.sendPicRoom(RoomActivity.this, imageFile.getAbsolutePath(), roomId, message);
                            }
                        });
                        break;
                    case 110://(上/下)麦
                        if (data == null || data.getExtras() == null) {
                            return;
                        }
                        // userId comes as an int extra and seatId as a string; operation 2 asks to
                        // put that user on that seat.
                        String userId = "" + data.getExtras().getInt("userId");
                        String status = data.getExtras().getString("seatId");
                        getPresenter().upMcOrDownMc(status, 2, userId);
                        break;
                    case 102:
                        // After room settings return, both bottom buttons are deselected and the
                        // room info update is requested through ChatRoomManager.
                        ivBottomMc.setSelected(false);
                        ivBottomVoice.setSelected(false);
                        ChatRoomManager.updateRoomInfo(Integer.parseInt(roomId));
                        break;
                    case 101:
                        // Images picked for the private chat popup go to it only while it is open.
                        if (data != null && data.getExtras() != null) {
                            ArrayList<String> pathList = data.getStringArrayListExtra("output");
                            if (pathList == null || pathList.isEmpty()) {
                                return;
                            }
                            if (mRoomChatPopup != null && mRoomChatPopup.isShow()) {
                                mRoomChatPopup.addImages(pathList);
                            }
                        }
                        break;
                    case 105://房间背景
                        if (data == null || data.getExtras() == null) {
                            return;
                        }
                        // Only a result carrying selectBg changes the background, sent as userId,
                        // roomId and backgroundUrl.
                        if (data.getExtras().containsKey("selectBg")) {
                            RoomBg roomBg = (RoomBg) data.getExtras().getSerializable("selectBg");
                            JsonObject jsonObj = new JsonObject();
                            jsonObj.addProperty("userId", UserCache.userId);
                            jsonObj.addProperty("roomId", roomId);
                            jsonObj.addProperty("backgroundUrl", roomBg.picUrl);
                            getPresenter().updateRoomSet(jsonObj.toString());
                        }
                        break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishRoomViewEvent(FinishRoomViewEvent finishRoomViewEvent) {
        // Finishes the screen without calling quitRoom, so NewRoomManager's room state is left as
        // it is.
        hasSaveInstanceState = false;
        Logger.d("finishRoomViewEvent,退出房间==>");
        finish();
    }

    /*************
     * 设置声音相关 ***************
     *********/

    private void speakerMute(boolean isMute) {
        Logger.d("设置扬声器是否静音" + isMute);
        // The manager is muted first, then the icon follows.
        NewRoomManager.getInstance().speakerMute(isMute);
        setSpeakerMuteStatus(isMute);
    }

    private void setMicMuteStatus(boolean isMute) {
        // While isSuperMute is true, the closed icon is dimmed to 0.7 alpha.
        if (isMute) {
            ivBottomVoice.setImageResource(R.drawable.ic_room_voice_close);
            if (NewRoomManager.getInstance().isSuperMute()) {
                ivBottomVoice.setAlpha(0.7F);
            } else {
                ivBottomVoice.setAlpha(1F);
            }
            // Muting clears every seat's ripple by passing no speakers and a volume of 0.
            onAudioVolumeIndication(null, 0);
        } else {
            ivBottomVoice.setAlpha(1F);
            ivBottomVoice.setImageResource(R.drawable.ic_room_voice_open);
        }
    }

    private void setSpeakerMuteStatus(boolean isSpeakerMuted) {
        if (isSpeakerMuted) {
            ivBottomMc.setImageResource(R.drawable.ic_room_mc_close);
        } else {
            ivBottomMc.setImageResource(R.drawable.ic_room_mc_open);
        }
    }

    private void micMute(boolean isMute) {
        // Refused while super-muted; only a log line records it.
        if (NewRoomManager.getInstance().isSuperMute()) {
            Logger.d(getString(R.string.room_mute_fail));
            return;
        }
        Logger.d("设置麦克风是否静音" + isMute);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // On API 23 and up, a denied recording permission with isAudit 0 shows an explanation.
            // Its ok runs haveAllPermissions, and its cancel warns that others cannot hear the
            // user.
            int result = ContextCompat.checkSelfPermission(mActivity, mPermission[0]);
            if (result == PackageManager.PERMISSION_DENIED && MainPresenter.isAudit == 0) {
                ConfirmDialog confirmDialog = new ConfirmDialog(mActivity);
                confirmDialog.show(com.ralrorex.dingding.R.id.dialog_game_in,
                        "温馨提示",
                        "进入语音频道,为了给你提供良好的语音交互环境,我们需要您的录音权限",
                        "禁止",
                        "去开启",
                        null);
                confirmDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void cancel(
                            int type,
                            Object context
                    ) {
                        ToastUtil.show("由于您拒绝了录音权限,您的声音远端听不到哦!");
                    }

                    @Override
                    public void ok(
                            int type,
                            Object context
                    ) {
                        PermissionUtil.haveAllPermissions(getActivity_(), mPermission);
                    }
                });
            }
        }
        // Applied at once, without waiting for the permission dialog.
        NewRoomManager.getInstance().micMute(isMute);
        setMicMuteStatus(isMute);
    }

    /*************
     * 设置声音相关 ***************
     *********/


    @Override
    public void onStop(
    ) {
        super.onStop();
        // Banners stop here and restart in onResume.
        if (banner != null) {
            banner.stopAutoPlay();
        }
        if (bannerUp != null) {
            bannerUp.stopAutoPlay();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0) {
            // Only the first result is read.
            boolean granted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            switch (requestCode) {
                // Code 1: a grant joins with the token parked in agoraToken, and a refusal leaves
                // the room.
                case 1:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        joinChannel(agoraToken);
                    } else {
                        ToastUtil.show(getString(R.string.room_permission_mic));
                        quitRoom();
                    }
                    break;
                // Code 300 comes from jumpToAlbum. A grant opens the picker, and a refusal shows
                // the room_permission_mic text.
                case 300://相册
                    if (granted) {
                        openAlbum();
                    } else {
                        ToastUtil.show(getString(R.string.room_permission_mic));
                    }
                    break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void openAlbum() {
        // One image, multiple-select mode, no crop; the result returns as request 301.
        Chico.with(this).mimeType(MimeType.IMAGE)
                .selectMode(SelectMode.MODE_MULTIPLE)
                .maxCount(1)
                .crop(false)
                .result(301)
                .launch();
    }

    @Override
    public void ok(int id, Object value) {
        // Branches on the id given to showConfirmDialog. Ban and charm send the JsonObject as
        // JSON, mic mode sends the bean, and cancel below does nothing.
        if(id==R.id.tv_more_forbidden) {
            getPresenter().roomReset(JsonUtil.getJson(value));
        } else if(id==R.id.tv_more_mc_model) {
            RoomSetWriteBean setBean = (RoomSetWriteBean) value;
            getPresenter().roomReset(setBean);
        } else if(id==R.id.tv_more_charm) {
            getPresenter().roomReset(JsonUtil.getJson(value));
        }
    }

    /**
     * 启动浮窗
     */
    public void startOverlay()
    {
        // The result returns as request 1002 to onActivityResult.
        startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + this.getPackageName())), 1002);
    }

    @Override
    public void jumpToRedPackage() {
        if (StringUtils.isNotFastClick()) {
            RoomRedPackCreatePopup popup = new RoomRedPackCreatePopup(mContext);
            popup.setBackgroundColor(0);
            popup.showPopupWindow();
            popup.setAdjustInputMethod(false);
        }
    }

    @Override
    public void jumpToAlbum() {
        // A screen ban blocks image sending for everyone but the master.
        if (mIsBanScreen == 1 && !UserRoleUtil.isMaster()) {
            ToastUtil.show(getString(R.string.room_send_info_fail));
            return;
        }
        if (StringUtils.isNotFastClick()) {
            // Asks for storage write access; the answer arrives in onRequestPermissionsResult as
            // code 300.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
        }
    }

    @Override
    public void showSound() {
        showSoundEffect();
    }

    @Override
    public void showMoreMusic() {
        if (StringUtils.isNotFastClick()) {
                showMusicPopup();
        }
    }

    @Override
    public void jumpToPK() {
        // Built fresh from the presenter's current pkInfo, which updatePkData sets to null once a
        // PK ends.
        mRoomPKPopup = new RoomPKPopup(this, getPresenter().pkInfo);
        mRoomPKPopup.setBackgroundColor(0);
        mRoomPKPopup.showPopupWindow();
    }

    @Override
    public void showForbidden() {
        if (StringUtils.isNotFastClick()) {
            // Asks to flip isBanScreen. For example, current 0 builds the question from ok and
            // room_bottom_forbidden and sends isBanScreen 1; current 1 sends 0.
            int mBgIsBanScreen = NewRoomManager.getInstance().getCurrentRoomInfo().getIsBanScreen();
            String text_content;
            if (mBgIsBanScreen == 0) {
                text_content = getString(R.string.ok) + " " + getString(R.string.room_bottom_forbidden) + "?";
            } else {
                text_content = getString(R.string.ok) + getString(R.string.room_bottom_forbidden2) + "?";
            }
            JsonObject params = new JsonObject();
            params.addProperty("isBanScreen", mBgIsBanScreen == 0 ? 1 : 0);
            params.addProperty("userId", String.valueOf(UserCache.userId));
            params.addProperty("roomId", roomId);
            showConfirmDialog(R.id.tv_more_forbidden, null, text_content, null, null, params);
        }
    }

    @Override
    public void showConfirmMC() {
        // Mic mode 0 offers the switch to room_bottom_mc_model and sends 1. Any other mode offers
        // room_free_mic_mode and sends 0. micIndexListener treats mode 1 as queue mode.
        int mBgRoomMode = NewRoomManager.getInstance().getCurrentRoomInfo().getMicMode();
        if (StringUtils.isNotFastClick()) {
            String text_content = getString(R.string.ok) + getString(R.string.room_change_mode)
                    + (mBgRoomMode == 0
                    ? getString(R.string.room_bottom_mc_model)
                    : getString(R.string.room_free_mic_mode)) + "?";
            RoomSetWriteBean setBean = new RoomSetWriteBean();
            setBean.setUserId(String.valueOf(UserCache.userId));
            setBean.setRoomId(roomId);
            setBean.setMicMode(mBgRoomMode == 0 ? 1 : 0);
            showConfirmDialog(R.id.tv_more_mc_model, null, text_content, null, null, setBean);
        }
    }

    @Override
    public void showConfirmMeiLi() {
        if(NewRoomManager.getInstance().getCurrentRoomInfo()==null) {
            return;
        }
        int RoomType = NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType();
        // Room type 41 toggles the isCharm flag through a confirmation; other room types open
        // RoomCharmCleanPopup instead.
        if (RoomType == 41) {
            int mIsCharm = NewRoomManager.getInstance().getCurrentRoomInfo().getIsCharm();
            String  text_content;
            if (mIsCharm == 0) {
                text_content = getString(R.string.ok) + " " + getString(R.string.room_open_charm) + "?";
            } else {
                text_content = getString(R.string.ok) + getString(R.string.room_close_charm) + "?";
            }
            JsonObject params = new JsonObject();
            params.addProperty("isCharm", mIsCharm == 0 ? 1 : 0);
            params.addProperty("userId", String.valueOf(UserCache.userId));
            params.addProperty("roomId", roomId);
            showConfirmDialog(R.id.tv_more_charm, null, text_content, null, null, params);
        } else {
            RoomCharmCleanPopup popup = new RoomCharmCleanPopup(this);
            popup.setBackgroundColor(0);
            popup.showPopupWindow();
        }
    }

    @Override
    public void showMoreBg() {
        // The current background is passed along; the choice returns as request 105.
        RoomBgListActivity.startForResult(this, NewRoomManager.getInstance().getCurrentRoomInfo().getBackgroundUrl(), 105);
    }

    @Override
    public void jumpToSet() {
        RoomSetActivity.start(mActivity, roomId, 102);
    }

    @Override
    public void showRoomManage() {
        showManagePopup();
    }

    @Override
    public void reportRoom() {
        ReportActivity.start(mContext, roomId, "REPORT_ROOM");
    }

    @Override
    public void clearHistory() {
        getPresenter().clearScreen();
    }

    @Override
    public void showOrHideGift() {
        // Flips the stored gift_effect flag; showGiftMessage skips full-screen effects while it is
        // true.
        boolean isHidePresentAnimation = SharedPreferenceUtil.getBoolean("gift_effect");
        SharedPreferenceUtil.saveBoolean("gift_effect",!isHidePresentAnimation);
    }

    @Override
    public void showGloadHours() {
        // Moves to the golden room only when room info is cached and the golden room id is
        // positive.
        if(NewRoomManager.getInstance().getCurrentRoomInfo()!=null&&NewRoomManager.getInstance().getCurrentRoomInfo().getGoldenRoomId()>0) {
            RoomInManager.getInstance(getActivity_()).attemptEnterRoom("RoomActivity",NewRoomManager.getInstance().getCurrentRoomInfo().getGoldenRoomId(),null);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed){
        Logger.e("onJoinChannelSuccess==>"+channel+",uid="+uid+",elapsed="+elapsed);
        // isIncall stops setRoomInfo from requesting another token on later refreshes.
        NewRoomManager.getInstance().isIncall = true;
        // agoraToken is only set when a join was held back for permissions, so only that path
        // rechecks seats here.
        if(!TextUtils.isEmpty(agoraToken)) {
            NewRoomManager.getInstance().checkUserInMic();
        }
    }

    @Override
    public void onUserOffline(int uid, int reason){
        Logger.e("onUserOffline==>"+uid+",reason"+reason);

    }

    @Override
    public void onUserJoined(int uid, int elapsed){
        Logger.e("onUserJoined==>"+uid+",elapsed"+elapsed);
        // Any remote join also marks the call active and rechecks which seat users hold audio.
        NewRoomManager.getInstance().isIncall = true;
        NewRoomManager.getInstance().checkUserInMic();
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted){
        Logger.e("onUserMuteAudio==>"+uid+",muted"+muted);
    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
        Logger.e("onAudioMixingStateChanged==>"+state+",errorCode"+errorCode);

        // 714: audio mixing failed
        if (state==714) {
            ToastUtil.show("音乐播放失败");
            // The shared music popup state is reset on the main thread, and an open popup is told
            // to reset its view.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    RoomMusicPopup.mHandler.removeCallbacks(RoomMusicPopup.mRunnable);
                    RoomMusicPopup.mMusicPlayUrl = null;
                    RoomMusicPopup.mIsPlaying = false;
                    RoomMusicPopup.mProgress = 0;
                    if(roomMusicPopup!=null&&roomMusicPopup.isShowing()) {
                        roomMusicPopup.resetMusic();
                    }
                }
            });

        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // The music popup refreshes its data each time the screen becomes visible.
        if(roomMusicPopup!=null) {
            roomMusicPopup.getData();
        }
    }

    public void showChatPopup(int isMaster) {
        showChatPopup(isMaster, null);
    }

    public void showChatPopup(int isMaster, String text) {
        // Built fresh each time and stored, so roomUserInfoSuccess and setRecordList reach the
        // latest one. text prefills its input.
        mRoomChatPopup = new RoomChatBottomPopup(mContext, isMaster, text);
        new XPopup.Builder(mContext)
                .enableDrag(false)
                .moveUpToKeyboard(false)
                .asCustom(mRoomChatPopup)
                .show();
    }
    public void showManagePopup() {
        mRoomManagerPopup = new RoomManagerPopup(mContext, roomId);
        mRoomManagerPopup.setBackgroundColor(0);
        mRoomManagerPopup.showPopupWindow();
    }
    @Override
    public void enterRoom(SocketRoomChatBean bean) {
        // Every entry gets a chat line. An entrance effect or mount banner plays only when set and
        // not on an emulator, and the online count is then updated.
        addChatMessage(bean);
        //添加进入房间效果
        if(!TextUtils.isEmpty(bean.getSocketRoomEnterBean().getEnterEffects())&&!DeviceUtil.isEmulator()){
            PresentAnimationInfo info = new PresentAnimationInfo();
            info.dynamicPicture = bean.getSocketRoomEnterBean().getEnterEffects();
            presentManager.showPresentAnimation(info);
        }
        //添加座驾效果
        if(bean.getSocketRoomEnterBean().getFloatStyle()!=null&& !TextUtils.isEmpty(bean.getSocketRoomEnterBean().getFloatStyle().styleUrl)&&!DeviceUtil.isEmulator()) {
            // Mount banners queue up; showEnterVipAnimation plays them one by one.
            linkedRoomEnterBean.add(bean.getSocketRoomEnterBean());
            showEnterVipAnimation();
        }
        setOnlineNum(String.valueOf(bean.getSocketRoomEnterBean().getOnlineNum()));
    }
    @Override
    public void setOnlineNum(String num) {
        if(tv_online!=null) {
            tv_online.setText(num);
        }
    }
    @Override
    public void updateGuardHandler() {
        // Guard changes reload an open guard list.
        if(roomGuardListPopup!=null&&roomGuardListPopup.isShowing()) {
            roomGuardListPopup.getGuardList(1);
        }
        // The mic queue changed (20001/9): the queue popup on screen asks for the list again.
        if (roomQueueMcPopup != null && roomQueueMcPopup.isShowing()) {
            getPresenter().getQueueMcList(NewRoomManager.getInstance().getRoomId());
        }
    }

    @Override
    public void addChatMessage(SocketRoomChatBean bean) {
        // Null once the layout is gone; see the field.
        if(vp_room_message!=null) {
            addMessage(bean);
        }
    }

    @Override
    public void showEnjoy(int position, SocketRoomEnjoyBean bean) {
        // position is the seat key in sparseArray.
        sparseArray.get(position).showEnjoy(RoomFaceManager.getEnjoyData(getActivity_()), bean);
    }

    @Override
    public void showGiftMessage(PresentAnimationInfo info) {
        // In the foreground, each gift joins the banner queue, and full-screen effects play unless
        // gift_effect is true.
        if(BaseApplication.getInstance().onBecameForeground) {
            linkedBlockingQueueNormal.add(info);
            onShowHorizontalAnimation();
            boolean isHidePresentAnimation = SharedPreferenceUtil.getBoolean("gift_effect");
            if(!isHidePresentAnimation) {
                // A box animation plays first, as a JSON copy of the gift whose picture is swapped
                // for boxAnimation. The gift's own picture queues after it.
                if(!TextUtils.isEmpty(info.boxAnimation)) {
                    String animationUrl = info.boxAnimation;
                    String infoJson = JsonUtil.getJson(info);
                    PresentAnimationInfo presInfo = (PresentAnimationInfo) JsonUtil.getBean(infoJson, PresentAnimationInfo.class);
                    presInfo.dynamicPicture = animationUrl;
                    presentManager.showPresentAnimation(presInfo);
                }
                if(!TextUtils.isEmpty(info.dynamicPicture)) {
                    presentManager.showPresentAnimation(info);
                }
            }
        }
        // The chat line is added even in the background.
        addGiftMessage(info);
    }

    @Override
    public void fetchRoomInfo() {
        getPresenter().fetchRoomInfo(roomId);
    }

    @Override
    public void roomSeatList() {
        getPresenter().roomSeatList(roomId);
    }

    @Override
    public void showQueryUpMic(SocketRoomUpMic socketRoomUpMic) {
        // Type 0 opens RoomQueryUpMicPopup, which an outside tap cannot close. Other types ask the
        // master to approve: ok sends 1 and cancel sends 0 to roomUpMicAgree.
        if(socketRoomUpMic.type==0) {
            RoomQueryUpMicPopup popup = new RoomQueryUpMicPopup(mActivity,socketRoomUpMic);
            popup.setBackgroundColor(0);
            popup.showPopupWindow();
            popup.setOutSideDismiss(false);
        } else {
            ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(mActivity);
            dialog.show(R.id.dialog_live_room,socketRoomUpMic.sendNickName+"申请上麦互动，是否同意？",null,null,null);
            dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int id, Object value) {
                    //同意
                    ChatRoomManager.roomUpMicAgree(socketRoomUpMic,1);
                }

                @Override
                public void cancel(int id, Object value) {
                    //拒绝
                    ChatRoomManager.roomUpMicAgree(socketRoomUpMic,0);
                }
            });
        }
    }

    @Override
    public void updatePkData(SocketPkInfo pkBean) {
        if(pkBean!=null) {
            // pkStatus 1 is a running PK, stored for jumpToPK and drawn. Any other status clears
            // it and shows the result.
            if(pkBean.pkStatus==1) {
                getPresenter().pkInfo = pkBean;
                showPkingData(pkBean);
            } else {
                getPresenter().pkInfo = null;
                showPkResult(pkBean);
            }
        }
    }

    @Override
    public void updatePersionPk(SocketPersionPkInfo socketPkInfo) {
        // Status 0 removes personal PK from every seat and drops the presenter's seat list.
        // Otherwise the PK seats are fetched after 200 ms.
        if(socketPkInfo.status==0) {
            for(int i=0;i<sparseArray.size();i++) {
                sparseArray.get(i).hidePk();
            }
            getPresenter().pkSeatList = null;
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPresenter().getMicPk();
                }
            },200);
        }
    }
    @Override
    public void clearSrceen() {
        // Every tab is cleared, not only the visible one.
        hasAddActive = true;
        for(int i=0;i<messagefragments.size();i++)
        {
            RoomMessageFragment fragment = (RoomMessageFragment) messagefragments.get(i);
            fragment.clearScreen();
        }
    }

    @Override
    public void showRoomBaseGift(PresentAnimationInfo info) {
        // The queue is consumed by attemptPlayBaseGift, which shows one gift at a time.
        linkedBaseGiftBean.add(info);
        attemptPlayBaseGift();
    }

    @Override
    public void showRoomRedPackage() {
        showQingPopup();
    }

    private void showWheelPopup() {
        roomWheelPopup = new RoomWheelPopup(mActivity);
        roomWheelPopup.showPopupWindow();
        roomWheelPopup.setAdjustInputMethod(false);
    }

    private void showBottlePopup() {
        roomSeaPopup = new RoomSeaPopup(mActivity);
        roomSeaPopup.showPopupWindow();
        roomSeaPopup.setAdjustInputMethod(false);
    }

    public void showVipPopup() {
        mRoomVipPopup = new RoomVipPopup(mContext);
        XPopup.Builder builder = new XPopup.Builder(mContext).enableDrag(false);
        builder.asCustom(mRoomVipPopup).show();
    }

    /**
     * 娱乐弹窗
     */
    public void showEnjoyPopup() {
        // A listener, with index -1, passes a null seat status to the popup.
        int index = NewRoomManager.getInstance().getCurrentIndex();
        MicStatus status = index == -1 ? null : NewRoomManager.getInstance().micStatusList.get(index);
        RoomEnjoyPopup roomEnjoyPopup = new RoomEnjoyPopup(mContext,roomId, status);
        roomEnjoyPopup.setBackgroundColor(0);

        XPopup.Builder builder = new XPopup.Builder(mContext).enableDrag(false);
        builder.asCustom(roomEnjoyPopup).show();
    }


    /**
     * 退出房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishRoomEvent(FinishRoomEvent event) {
        quitRoom();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CrashEvent(CrashEvent event) {
        showCrashPopup(event.bean);

    }

    private void showCountTimer(long countTime) {

        // countTime is in seconds. The timer ticks every second and writes mm:ss into the bar and
        // into an open PK popup; any earlier timer is cancelled first.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(countTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        String time = DateUtil.getStringByFormatHour2(millisUntilFinished, "mm:ss");

                        tvPkTime.setText(time);

                        if (mRoomPKPopup != null && mRoomPKPopup.isShowing() && mRoomPKPopup.mRoomPkTeamFragment != null) {

                            mRoomPKPopup.mRoomPkTeamFragment.tv_pk_time.setText(time);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        // When time runs out, the bar hides and the timer field is cleared.
                        countDownTimer.cancel();
                        countDownTimer = null;
                       llPkTop.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            countDownTimer.start();
        }
    }


    public interface OnViewListener {
        void onView(int width,int height);
    }
    public void getViewWidth(View view, OnViewListener onViewListener) {

        // A one-shot layout listener: it removes itself on the first layout pass, then reports the
        // measured width and height.
        ViewTreeObserver treeObserver = view.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (onViewListener != null) {
                    onViewListener.onView(view.getWidth(), view.getHeight());
                }
            }
        });

    }


    public  void showCrashPopup() {
        showCrashPopup(null);
    }
    public  void showCrashPopup(ActiveBean bean) {
        roomCrashPopup = new RoomCrashPopup(mContext);
        roomCrashPopup.setBackgroundColor(0);
        roomCrashPopup.showPopupWindow();
        // Closing the crash popup passes a non-null bean on to activePopup with popupType 2.
        roomCrashPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (bean != null){
                    bean.popupType = 2;
                    activePopup(bean);
                }
            }
        });
    }

    public void activePopup(ActiveBean bean){
        if (bean == null){
            return;
        }


        // On API 23 and up, the service starts only when overlay drawing is allowed; older
        // versions start it unconditionally.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(this,GlobalActiveService.class);
                intent.putExtra("info",JsonUtil.getJson(bean));
                startService(intent);
            }
        }else{
            Intent intent = new Intent(this,GlobalActiveService.class);
            intent.putExtra("info",JsonUtil.getJson(bean));
            startService(intent);
        }

    }
    public void showBottleAwardPopup(List<RoomWheelListBean.DataBean> list, int result) { //弹出奖励弹窗
        mRoomSeaAwardPopup = new RoomSeaAwardPopup(this, list, result);
        mRoomSeaAwardPopup.setBackgroundColor(0);
        mRoomSeaAwardPopup.showPopupWindow();
    }

    public void hidePkPopup() {
        if (mRoomPKPopup != null && mRoomPKPopup.isShowing()) {
            mRoomPKPopup.dismiss();
        }
    }


    /**
     * 微信支付
     * @param mContext
     * @param orderInfo
     */
    public static void startWxpay(Context mContext, OrderInfo orderInfo) {

        if (orderInfo == null) {
            return;
        }
        Logger.d("orderInfo==>" + orderInfo.toString());
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        // The page path is pathUrl with token_id appended directly, so pathUrl must already end in
        // a separator. miniProgramType must be numeric for parseInt.
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();  //拉起的小程序页面
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());// 可选打开 开发版，体验版和正式版
        api.sendReq(req);

    }

    private void bannerJump(RoomActivityDisplay bean) {
        if (bean == null) {
            return;
        }
        // Activity type "1" opens the wheel, "2" the treasure popup with jumpUrl as its host user
        // id, and "4" the sea popup. Any other type with a URL opens it in the browser.
        if (bean.activityType.equals("1")) {
            showWheelPopup();
        } else if (bean.activityType.equals("2") && !TextUtils.isEmpty(bean.jumpUrl)) {
            showRoomTreasurePopup(bean.jumpUrl);
        } else if (bean.activityType.equals("4")) {
            showBottlePopup();
        } else if (!TextUtils.isEmpty(bean.jumpUrl)) {
            //网页交互
            BrowserActivity.start(mActivity, bean.jumpUrl);
        }
    }
    private void playLoveSvga() {
        // Clears the SVGA frames when the view detaches, then plays the bundled heart animation.
        svg_love.setClearsAfterDetached(true);
        MySVGAParser.getInstance().playSvgFromAssets("voice/voice_get_love.svga", svg_love);
    }
    private void showCountTimerLove(long countTime, long totalCount) {

        // progress_love runs 0 to 100 as the countdown fills. For example, with totalCount 600 and
        // 450000 ms left, p is 75 and the bar shows 25.
        if (countDownTimerLove != null) {
            countDownTimerLove.cancel();
            countDownTimerLove = null;
        }
        progress_love.setMax(100);
        if (countDownTimerLove == null) {

            countDownTimerLove = new CountDownTimer(countTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                        String time = DateUtil.getStringByFormatHour2(millisUntilFinished, "mm:ss");
                        tv_love_time.setText(time);

                        int p = (int) ((long) millisUntilFinished * 1.0 / (totalCount * 1000) * 100);
                        progress_love.setProgress(100 - (int)p);//倒计时进度条
                }

                @Override
                public void onFinish() {
                    if (countDownTimerLove != null) {
                        countDownTimerLove.cancel();
                        countDownTimerLove = null;
                    }

                    // A finished countdown makes the heart claimable.
                    showGetLove();
                }
            };
            countDownTimerLove.start();
        }
    }

    /**
     * 对比麦位信息
     * @param a
     * @param b
     * @return  true 相等 false  不相等
     */
    private boolean equalsMicStatus(MicStatus a, MicStatus b) {
        // Returns true only when every compared field matches, and null or empty strings count as
        // equal. A null local status always forces a redraw, and an exception in the checks makes
        // the method return true.
        if (a == null) { // 本地为空 以服务器为准
            return false;
        }
        try {
            if (a.gameStatus != b.gameStatus) {
                return false;
            }
            if (a.isBanMic != b.isBanMic) {
                return false;
            }
            if (a.isLock != b.isLock) {
                return false;
            }
            if (a.vip != b.vip) {
                return false;
            }
            if (a.role != b.role) {
                return false;
            }
            if (a.charm != b.charm) {
                return false;
            }
            if (a.sex != b.sex) {
                return false;
            }
            if (!(TextUtils.isEmpty(a.nickName) ? "" : a.nickName).equals(TextUtils.isEmpty(b.nickName) ? "" : b.nickName)) {
                return false;
            }
            if (!(TextUtils.isEmpty(a.rippleURL) ? "" : a.rippleURL).equals(TextUtils.isEmpty(b.rippleURL) ? "" : b.rippleURL)) {
                return false;
            }
            if (!(TextUtils.isEmpty(a.iconFrame) ? "" : a.iconFrame).equals(TextUtils.isEmpty(b.iconFrame) ? "" : b.iconFrame)) {
                return false;
            }

            if (!(TextUtils.isEmpty(a.userId) ? "" : a.userId).equals(TextUtils.isEmpty(b.userId) ? "" : b.userId)) {
                return false;
            }

            // Avatar URLs are compared after null and empty are mapped to "".
            String strRealA = a.thumbIconUrl;
            if (TextUtils.isEmpty(a.thumbIconUrl)) {
                strRealA = "";
            }
            String strRealB = b.thumbIconUrl;
            if (TextUtils.isEmpty(b.thumbIconUrl)) {
                strRealB = "";
            }
            if (!strRealA.equals(strRealB)) {
                return false;
            }else{ //查看阿里云加密链接是否一致
                String real_h_a =  strRealA.contains("x-oss-process") ? strRealA.split("x-oss-process")[1] : strRealA;
                String real_h_b =  strRealB.contains("?x-oss-process") ? strRealB.split("x-oss-process")[1] : strRealB;
                if (!real_h_a.equals(real_h_b)) {
                    return false;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }

    private void quitRoom() {

        // The static flag is cleared before teardown starts.
        hasSaveInstanceState = false;

        stopAllAnimation();


        // Callbacks are detached before NewRoomManager.quitRoom, so anything it reports on the way
        // out no longer reaches this screen.
        NewRoomManager.getInstance().setRoomMessageCallBack(null);
        NewRoomManager.getInstance().setMicStatusListener(null);

        clearAllCarsh();

        // Queues, red packet timers, countdowns and pending posts are cleared first, then the room
        // is left and the screen finishes.
        NewRoomManager.getInstance().quitRoom();

        RoomActivity.this.finish();
    }

    private void stopAllAnimation() {
        // The heart countdown and VIP queue are only stopped when their views are visible.
        pauseAnimation(); //动画暂停

        if (svg_love != null && (svg_love.getVisibility() == View.VISIBLE)) { //停止送爱心动画
            svg_love.stopAnimation(true);
        }
        if (tv_love_time != null && (tv_love_time.getVisibility() == View.VISIBLE)) {
            if (countDownTimerLove != null) { //送爱心倒计时
                countDownTimerLove.cancel();
                countDownTimerLove = null;
            }
        }
        if (rl_enter_vip != null && (rl_enter_vip.getVisibility() == View.VISIBLE)) { //停止VIP入场动画

            linkedRoomEnterBean.clear();

            enter_animation.stopAnimation(true);

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backFromBackground(BackRoomFromBackGround ground) {

            // Needs a live context, handler and bound views before it refreshes anything.
            if (mContext != null && mHandler != null && tvRoomName != null) {
                //刷新房间信息
                getPresenter().fetchRoomInfo(NewRoomManager.getInstance().getRoomId());

                getPresenter().findPkDetail();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Room type 41 gets no mic PK refresh on return, unlike UpdateRoomEvent.
                        if (getActivity_() == null || NewRoomManager.getInstance().getCurrentRoomInfo() == null ||
                                NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41) {
                            return;
                        }
                        getPresenter().getMicPk();
                    }
                }, 1000);
            }

    }



    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void refreshBoxBillie(SocketStarBillieInfo billieInfo) {
    }

    @Override
    public void showNewMsgView() {
    }

    @Override
    public void refreshBille(int gold) {
    }

    @Override
    public void cancel(int micIndex, Object obj) {

    }

    @Override
    public void showRoomVipAnimation(VipGlobal data) {
    }

    /*************
     * 页面初始化 ***************
     *********/

    @Override
    protected void setStatusBar() {
        // Transparent status bar over the room background, with dark status icons.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_room);
        // Binds every @BindView field before anything reads them.
        ButterKnife.bind(this);
        mContext = this;
        // The room id comes as an int extra ("roomId"), as NewRoomManager.jumpToRoom and the
        // services put it. "back" is true when the user returns to the room already joined.
        roomId = String.valueOf(getIntent().getIntExtra(EXTRA_ROOM_ID, -1));
        back = getIntent().getBooleanExtra(EXTRA_BACK, false);
        // Registered here and unregistered in unRegisterBack, which onDestroy, the back path and
        // the overlay result call.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doInitViews() {
        // The manager gets the room id and in-room flag before the listeners, and this screen
        // becomes the target for mic status, room messages and voice-engine events.
        NewRoomManager.getInstance().init(this);
        NewRoomManager.getInstance().setRoomId(roomId);
        NewRoomManager.getInstance().setInRoom(true);
        NewRoomManager.getInstance().setMicStatusListener(this);
        NewRoomManager.getInstance().setRoomMessageCallBack(this);
        NewRoomManager.getInstance().worker().eventHandler().addEventHandler(this);

        initMicViews();
        initMessageViews();
        initRedPackageView();
        initPresentManager();
        // The web socket is wired last, after the callbacks that receive its messages are in
        // place.
        initRoomWebSocket();
        setSpeakerMuteStatus(NewRoomManager.getInstance().isSpeakerMute());
        updateBottomTools();
    }

    @Override
    public void doSetPresenter() {
        // Builds the presenter with this activity as context and view.
        setPresenter(new RoomPresenter(this, this));
    }

    private void initPresentManager() {
        // This activity is the show listener, so queued effects arrive in onShowSVGA.
        presentManager = new PresentAnimationManager();
        presentManager.setPresentShowListener(this);
    }

    /**
     * Seats 0 to 8 of the seat list go to mic_0 to mic_8. Each avatar carries its position as a
     * tag, so one listener serves all nine seats.
     */
    private void initMicViews() {
        MicView[] mics = {mic0, mic1, mic2, mic3, mic4, mic5, mic6, mic7, mic8};
        for (int i = 0; i < mics.length; i++) {
            sparseArray.put(i, mics[i]);
            mics[i].avatar.setTag(i);
            mics[i].avatar.setOnClickListener(micIndexListener);
        }
    }

    /**
     * Tab 0 shows every message, tab 1 the gifts (type 6), tab 2 the drift bottles (type 83); see
     * addMessage.
     */
    private void initMessageViews() {
        messagefragments = new ArrayList<>();
        messagefragments.add(RoomMessageFragment.newInstance(1));
        messagefragments.add(RoomMessageFragment.newInstance(2));
        messagefragments.add(RoomMessageFragment.newInstance(3));
        String[] titles = {getString(R.string.room_public_chat), getString(R.string.room_gift), getString(R.string.room_bottle)};
        // An offscreen limit of three keeps all tabs alive, so addMessage can reach tabs that are
        // not visible.
        vp_room_message.setOffscreenPageLimit(messagefragments.size());
        tab_message.setViewPager(vp_room_message, titles, this, messagefragments);
        tab_message.setCurrentTab(tabMessagePos);
    }

    /**
     * The small red packet strip: each row counts down and a tap opens the packet's popup.
     */
    private void initRedPackageView() {
        roomRedPackageSmallAdapter = new RoomRedPackageSmallAdapter(R.layout.item_room_red_package_small, new ArrayList<>());
        ry_red_package.setLayoutManager(new LinearLayoutManager(mContext));
        ry_red_package.setAdapter(roomRedPackageSmallAdapter);
        roomRedPackageSmallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()) {
                    // A tap opens that packet's own popup, at most one at a time.
                    showRedPackageGoPopup(roomRedPackageSmallAdapter.getData().get(position));
                }
            }
        });
    }

    /**
     * 点击麦位：空麦位上麦（房主、管理可操作麦位），有人的麦位查看资料
     */
    private final View.OnClickListener micIndexListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Fast repeat taps are dropped, as is a seat with no status yet.
            if (!StringUtils.isNotFastClick()) {
                return;
            }
            MicView micView = sparseArray.get((int) view.getTag());
            if (micView == null || micView.getStatus() == null) {
                return;
            }
            // The tag picks the view; seatId is the server's seat number.
            int seatIndex = Integer.parseInt(micView.getStatus().seatId);
            // An empty seat is checked in order: master, manager and system get the seat menu; a
            // locked seat shows a toast; then come the guard seat, queue mode, and finally taking
            // the seat if the user is on none.
            if (micView.isEmpty()) {
                if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem()) {
                    showEmptyMicMenu(micView, seatIndex);
                } else if (micView.isLock()) {
                    ToastUtil.show(getString(R.string.room_seat_closed));
                } else if (seatIndex == 2 && NewRoomManager.getInstance().getCurrentRoomInfo() != null
                        && NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41) {
                    // The guard seat: setGuradData takes it for a guard, else opens the guard list.
                    getPresenter().getGuardList(1);
                } else if (NewRoomManager.getInstance().getCurrentRoomInfo() != null
                        && NewRoomManager.getInstance().getCurrentRoomInfo().getMicMode() == 1) {
                    // In queue mode a listener lines up for a seat instead of taking it.
                    showQueueMcPopup();
                } else if (!NewRoomManager.getInstance().isOnMic()) {
                    NewRoomManager.getInstance().takeMic(seatIndex);
                }
            } else {
                // An occupied seat fetches that user's profile, which roomUserInfoSuccess then
                // shows.
                getPresenter().roomUserInfo(micView.getStatus().userId);
            }
        }
    };

    /**
     * The master's menu on an empty seat: take it, lock or unlock it, ban or unban its mic.
     */
    private void showEmptyMicMenu(MicView micView, int seatIndex) {
        // The take row is only offered while the user is on no seat.
        List<String> items = new ArrayList<>();
        if (!NewRoomManager.getInstance().isOnMic()) {
            items.add(getString(R.string.room_popup_up_mc));
        }
        items.add(getString(micView.isLock() ? R.string.room_unlock_mic : R.string.room_lock_mic));
        items.add(getString(micView.isMuted() ? R.string.room_unban_mic : R.string.room_popup_stop_mc));
        new XPopup.Builder(mContext)
                .asBottomList("", items.toArray(new String[0]), (position, text) -> {
                    // Rows are matched by their text because the list length varies. Lock and ban
                    // each send the opposite of the seat's current state.
                    String index = String.valueOf(seatIndex);
                    if (text.equals(getString(R.string.room_popup_up_mc))) {
                        NewRoomManager.getInstance().takeMic(seatIndex);
                    } else if (text.equals(getString(R.string.room_lock_mic)) || text.equals(getString(R.string.room_unlock_mic))) {
                        getPresenter().lockOrMcOperator(roomId, index, micView.isLock() ? 0 : 1, 0, -1);
                    } else {
                        getPresenter().lockOrMcOperator(roomId, index, -1, 1, micView.isMuted() ? 0 : 1);
                    }
                }).show();
    }

    /*************
     * 生命周期 ***************
     *********/

    @Override
    public void onResume() {
        super.onResume();
        // Back in the room screen: the floating window goes away and room messages reach this
        // screen again.
        NewRoomManager.getInstance().setInRoom(true);
        // Stops the floating window, then restarts the banners paused in onStop.
        NewRoomManager.getInstance().stopFloatService();
        if (banner != null) {
            banner.startAutoPlay();
        }
        if (bannerUp != null) {
            bannerUp.startAutoPlay();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the screen detaches it and clears queues, but does not leave the room; only
        // quitRoom calls NewRoomManager.quitRoom.
        unRegisterBack();
        stopAllAnimation();
        clearAllCarsh();
        super.onDestroy();
    }

    /**
     * 返回键：房间缩小为浮窗，人还在房间里。没有浮窗权限时先去申请。
     */
    @Override
    public void onBackPressed() {
        // On API 23 and up without overlay permission, a dialog asks first. Its ok opens the
        // settings page, and its cancel leaves the room running without a window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            if (mOverlyDialog == null) {
                mOverlyDialog = new OverlyDialog(this);
                mOverlyDialog.setCallback(new OverlyDialog.OverlyDialogCallback() {
                    @Override
                    public void overlayOk(int id) {
                        startOverlay();
                    }

                    @Override
                    public void overlayCancel(int id) {
                        // Without a floating window the room keeps playing in the background.
                        hasSaveInstanceState = false;
                        unRegisterBack();
                        NewRoomManager.getInstance().setInRoom(false);
                        finish();
                    }
                });
            }
            // The dialog is created once and only shown when not already visible.
            if (!mOverlyDialog.isShowing()) {
                mOverlyDialog.show(R.id.dialog_overly);
            }
            return;
        }
        // Same minimise steps as the overlay result: detach, mark out of the room, show the
        // floating window, finish.
        hasSaveInstanceState = false;
        unRegisterBack();
        NewRoomManager.getInstance().setInRoom(false);
        showFloatView();
        finish();
    }

    /**
     * 判断Activity是否Destroy
     *
     * @return true:已经摧毁 false:没有摧毁
     */
    private boolean checkIsFinish() {
        // Treats a missing activity, a finishing one, or on API 17 and up a destroyed one as
        // finished.
        if (getActivity_() == null) {
            return true;
        }
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return true;
            }
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                if (((Activity) mContext).isDestroyed()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Detaches this screen from the room: events, room messages, mic status and voice engine
     * callbacks stop reaching it. Safe to call more than once.
     */
    private void unRegisterBack() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The listeners are cleared only while this screen still owns them, so a newer
        // registration is left alone.
        if (NewRoomManager.getInstance().mMicStatusListener == this) {
            NewRoomManager.getInstance().setMicStatusListener(null);
            NewRoomManager.getInstance().setRoomMessageCallBack(null);
        }
        // Removed from the engine's handler list only when a worker thread exists.
        if (NewRoomManager.getInstance().getWorkerThread() != null) {
            NewRoomManager.getInstance().getWorkerThread().eventHandler().removeEventHandler(this);
        }
    }

    /**
     * 显示房间浮窗
     */
    private void showFloatView() {
        try {
            // Below API 23 no overlay permission is needed. MainActivity.showHovering is set only
            // when the service is started.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                Intent i = new Intent(this, RoomFloatService.class);
                i.putExtra("command", "show");
                startService(i);
                MainActivity.showHovering = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************
     * 房间信息 ***************
     *********/

    @Override
    public void setRoomInfo(RoomInfoBean bean) {
        // Skipped when the bean is null or the screen is finishing.
        if (bean == null || checkIsFinish()) {
            return;
        }
        //缓存当前房间信息
        NewRoomManager.getInstance().setRoomInfo(bean);
        NewRoomManager.getInstance().setLive(true);
        NewRoomManager.getInstance().roomType = bean.getRoomType();
        mIsBanScreen = bean.getIsBanScreen();

        tvRoomName.setText(bean.getName());
        tv_ID.setText("ID：" + bean.getRoomId());
        tvNumber.setText(String.valueOf(bean.getHeat()));
        setOnlineNum(String.valueOf(bean.getOnNum()));
        iv_lock.setVisibility(bean.getIsLock() == 1 ? View.VISIBLE : View.GONE);
        ImageLoad.loadImage(mContext, bean.getRoomTypeUrl(), iv_room_type);
        // isFollow 1 shows the followed label, which the tv_focus click reads back as the follow
        // state.
        tvFocus.setText(getString(bean.getIsFollow() == 1 ? R.string.room_attention_has : R.string.room_attention));
        roomBg.setViewData(bean.getBackgroundUrl());
        if (TextUtils.isEmpty(bean.getLiveTopic())) {
            ll_topic.setVisibility(View.GONE);
        } else {
            ll_topic.setVisibility(View.VISIBLE);
            tv_topic.setText(bean.getLiveTopic());
        }

        // 心动值：倒计时走完后可领取
        if (bean.getBeatingTotal() > 0) {
            ll_love.setVisibility(View.VISIBLE);
            // getBeatingHeart is the seconds left and getBeatingTotal the full span; 0 or less
            // seconds left makes the heart claimable at once.
            if (bean.getBeatingHeart() > 0) {
                ll_love.setOnClickListener(null);
                svg_love.setVisibility(View.GONE);
                // The click listener is removed while counting, so the heart cannot be claimed
                // early.
                showCountTimerLove(bean.getBeatingHeart(), bean.getBeatingTotal());
            } else {
                showGetLove();
            }
        } else {
            ll_love.setVisibility(View.GONE);
        }

        if (bean.getSeatList() != null) {
            updateSeatList(bean.getSeatList());
            // The follow button is for the user on the first seat.
            getPresenter().getUserStranger(bean.getSeatList().isEmpty() ? null : bean.getSeatList().get(0).userId);
        }
        // The voice channel is joined once per room; later room info refreshes keep the call.
        if (!NewRoomManager.getInstance().isIncall) {
            getPresenter().createToken();
        }
    }

    @Override
    public void relationSuccess(int relationType) {
        if (relationType == 0) {
            // Room follow: the label flips between followed and not followed.
            boolean followed = tvFocus.getText().toString().equals(getString(R.string.room_attention_has));
            tvFocus.setText(getString(followed ? R.string.room_attention : R.string.room_attention_has));
            // Other screens learn about the follow change through AttentionRoomEvent.
            EventBus.getDefault().post(new AttentionRoomEvent());
        } else if (relationType == 2) {
            // A mic ban reloads room info so the seats and flags redraw.
            getPresenter().fetchRoomInfo(roomId);
        } else if (relationType == 3) {
            ToastUtil.show(getString(R.string.room_kick_success));
        }
    }

    /**
     * Activities are shown in three banners by their place: 1 the side banner, 2 the upper one,
     * any other the one beside the chat.
     */
    @Override
    public void setActivityVisibility(List<RoomActivityDisplay> list) {
        List<RoomActivityDisplay> side = new ArrayList<>();
        List<RoomActivityDisplay> up = new ArrayList<>();
        List<RoomActivityDisplay> chat = new ArrayList<>();
        if (list != null) {
            for (RoomActivityDisplay bean : list) {
                if (bean.place == 1) {
                    side.add(bean);
                } else if (bean.place == 2) {
                    up.add(bean);
                } else {
                    chat.add(bean);
                }
            }
        }
        showBanner(banner, llActivity, mBannerUrl, side);
        showBanner(bannerUp, bannerUp, mBannerUrlUp, up);
        showBanner(banner_active_chat, banner_active_chat, mBannerUrlChat, chat);
    }

    private void showBanner(MyBanner myBanner, View container, List<String> urls, List<RoomActivityDisplay> beans) {
        // The list is refilled from scratch; with no entries the container hides and the banner is
        // left untouched.
        urls.clear();
        for (RoomActivityDisplay bean : beans) {
            urls.add(bean.activityUrl);
        }
        if (urls.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        myBanner.setVisibility(View.VISIBLE);
        myBanner.setImages(urls)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Clicks beyond the bean list are ignored; the banner turns every 4000 ms.
                        if (position < beans.size() && StringUtils.isNotFastClick()) {
                            bannerJump(beans.get(position));
                        }
                    }
                })
                .setDelayTime(4000)
                .start();
        // Auto-play starts here, then pauses in onStop and resumes in onResume.
        myBanner.startAutoPlay();
    }

    @Override
    public void showUnreadNum(int unNum) {
        // A count of 0 or less hides the badge and empties its text.
        iv_unread.setVisibility(unNum > 0 ? View.VISIBLE : View.GONE);
        iv_unread.setText(unNum > 0 ? String.valueOf(unNum) : "");
    }

    @Override
    public void setRecordList(GetChatRecordBean bean) {
        // The record list only reaches a chat popup that is open.
        if (mRoomChatPopup != null && mRoomChatPopup.isShow()) {
            mRoomChatPopup.refreshMessage(bean);
        }
    }

    @Override
    public void refreshRankPopup(List<RoomContributeBean.DataBean> dataBean) {
        if (mRoomRankPopup != null && mRoomRankPopup.isShowing()) {
            mRoomRankPopup.freshRank(dataBean);
        }
    }

    @Override
    public void updateMcQueue(List<McQueue> mcQueue) {
        if (roomQueueMcPopup != null && roomQueueMcPopup.isShowing()) {
            roomQueueMcPopup.setData(mcQueue);
        }
    }

    /**
     * 麦位信息更新
     */
    @Override
    public void updateMicView(MicIndexInfo bean) {
        try {
            Logger.d("更新麦序UI");
            // Bounded by both sizes, so a short status list leaves the remaining seats as they
            // were.
            for (int i = 0; i < bean.statusList.size() && i < sparseArray.size(); i++) {
                sparseArray.get(i).setUserData(bean.statusList.get(i));
            }
            // The own seat index is recomputed after each redraw, as in updateSeatList.
            NewRoomManager.getInstance().setCurrentIndex(NewRoomManager.getInstance().getIndexByAccount(String.valueOf(UserCache.userId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The mic switch is shown only to users on a seat.
     */
    @Override
    public void updateBottomTools() {
        try {
            if (NewRoomManager.getInstance().getCurrentIndex() == -1) {
                ivBottomVoice.setVisibility(View.GONE);
            } else {
                ivBottomVoice.setVisibility(View.VISIBLE);
                setMicMuteStatus(NewRoomManager.getInstance().isMicMute() || NewRoomManager.getInstance().isSuperMute());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************
     * PK ***************
     *********/

    /**
     * 团战PK进行中：显示比分条和倒计时
     */
    @Override
    public void showPkingData(SocketPkInfo pkBean) {
        if (pkBean == null) {
            return;
        }
        try {
            llPkTop.setVisibility(View.VISIBLE);
            iv_pk_center.setVisibility(View.VISIBLE);
            tvPkLeft.setText(String.valueOf(pkBean.teamA));
            tvPkRight.setText(String.valueOf(pkBean.teamB));
            // The bar is split by score; with no score yet both sides get half.
            LinearLayout.LayoutParams left = (LinearLayout.LayoutParams) llLeftProgress.getLayoutParams();
            LinearLayout.LayoutParams right = (LinearLayout.LayoutParams) llRightProgress.getLayoutParams();
            boolean noScore = pkBean.teamA + pkBean.teamB == 0;
            // Example: teamA 30 and teamB 10 give weights 30 and 10, a 3 to 1 split. Scores of 0
            // and 0 give 1 and 1.
            left.weight = noScore ? 1 : pkBean.teamA;
            right.weight = noScore ? 1 : pkBean.teamB;
            llLeftProgress.setLayoutParams(left);
            llRightProgress.setLayoutParams(right);
            ll_left_pk_mics.setBackgroundResource(R.drawable.bg_room_pk_left);
            ll_right_pk_mics.setBackgroundResource(R.drawable.bg_room_pk_right);
            int padding = PXUtil.dip2px(4);
            ll_left_pk_mics.setPadding(padding, padding, padding, padding);
            ll_right_pk_mics.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_right_pk_mics.getLayoutParams();
            lp.leftMargin = PXUtil.dip2px(4);
            ll_right_pk_mics.setLayoutParams(lp);
            // remainingTime is in seconds and restarts the PK countdown.
            showCountTimer(pkBean.remainingTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 团战PK结束：收起比分条，弹出结果
     */
    private void showPkResult(SocketPkInfo pkBean) {
        // Any old result popup closes before the new one shows.
        hideTeampk();
        if (roomPKResultPopup != null && roomPKResultPopup.isShowing()) {
            roomPKResultPopup.dismiss();
        }
        roomPKResultPopup = new RoomPKResultPopup(mContext, pkBean);
        roomPKResultPopup.setBackgroundColor(0);
        roomPKResultPopup.showPopupWindow();
    }

    /*************
     * 动画 ***************
     *********/

    public void onShowHorizontalAnimation() {
        // Each idle lane takes the queue head. Its end listener hides the lane and calls back
        // here, so the queue drains itself. Example: three gifts with both lanes idle start two at
        // once; the third waits for a lane to finish.
        if (linkedBlockingQueueNormal.size() > 0) {
            if (horizontalAnimationView.getVisibility() != View.VISIBLE) {
                horizontalAnimationView.setVisibility(View.VISIBLE);
                horizontalAnimationView.showAnimation(linkedBlockingQueueNormal.get(0), new HorizontalAnimationView.AnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        horizontalAnimationView.setVisibility(View.GONE);
                        onShowHorizontalAnimation();
                    }
                });
                // The head is removed only after the animation starts, and the second lane then
                // reads the new head.
                linkedBlockingQueueNormal.remove(0);
            }
        }
        if (linkedBlockingQueueNormal.size() > 0) {
            if (horizontalAnimationView2.getVisibility() != View.VISIBLE) {
                horizontalAnimationView2.setVisibility(View.VISIBLE);
                horizontalAnimationView2.showAnimation(linkedBlockingQueueNormal.get(0), new HorizontalAnimationView.AnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        horizontalAnimationView2.setVisibility(View.GONE);
                        onShowHorizontalAnimation();
                    }
                });
                linkedBlockingQueueNormal.remove(0);
            }
        }
    }

    /**
     * 礼物消息进公屏
     */
    private void addGiftMessage(PresentAnimationInfo bean) {
        SocketRoomChatBean socketRoomChatBean = new SocketRoomChatBean();
        socketRoomChatBean.setGiftInfo(bean);
        socketRoomChatBean.setMessageType(6);
        addChatMessage(socketRoomChatBean);
        if (bean.receivers != null) {
            receiversTemp.addAll(bean.receivers);
        }
    }

    /**
     * Full-screen gift effects, one at a time: SVGA files play in full_animation, pictures show
     * for 500 ms in full_img. Each end releases the queue for the next effect.
     */
    @Override
    public void onShowSVGA(PresentAnimationInfo bean, int index) {
        // Every path ends with setShowing(false) and poll(); without that the present queue would
        // stall behind this effect.
        if (checkIsFinish() || TextUtils.isEmpty(bean.dynamicPicture)) {
            presentManager.setShowing(false);
            presentManager.poll();
            return;
        }
        if (bean.dynamicPicture.endsWith(".svga")) {
            try {
                full_animation.setClearsAfterDetached(true);
                // Decoding is asynchronous, and the view can be gone by the time it completes.
                MySVGAParser.getInstance().getSVGAParser().decodeFromURL(new URL(bean.dynamicPicture), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        if (full_animation == null) {
                            return;
                        }
                        full_animation.setVisibility(View.VISIBLE);
                        full_animation.setImageDrawable(new SVGADrawable(svgaVideoEntity));
                        full_animation.setCallback(new SVGACallback() {
                            @Override
                            public void onPause() {
                            }

                            @Override
                            public void onFinished() {
                                full_animation.setVisibility(View.GONE);
                                presentManager.setShowing(false);
                                presentManager.poll();
                            }

                            @Override
                            public void onRepeat() {
                            }

                            @Override
                            public void onStep(int i, double v) {
                            }
                        });
                        full_animation.startAnimation();
                    }

                    @Override
                    public void onError() {
                        full_animation.setVisibility(View.GONE);
                        presentManager.setShowing(false);
                        presentManager.poll();
                    }
                }, null);
            } catch (Exception e) {
                e.printStackTrace();
                presentManager.setShowing(false);
                presentManager.poll();
            }
        } else if (bean.dynamicPicture.contains(".png") || bean.dynamicPicture.contains(".gif")) {
            full_img.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext, bean.dynamicPicture, full_img);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    full_img.setVisibility(View.GONE);
                    presentManager.setShowing(false);
                    presentManager.poll();
                }
            }, 500);
        } else {
            presentManager.setShowing(false);
            presentManager.poll();
        }
    }

    /**
     * 小礼物：依次在 ll_base_gift 里显示两秒
     */
    private void attemptPlayBaseGift() {
        // A running gift, an empty queue, or a finishing screen stops the chain.
        if (isBlockRuning || linkedBaseGiftBean.isEmpty() || checkIsFinish()) {
            return;
        }
        isBlockRuning = true;
        PresentAnimationInfo info = linkedBaseGiftBean.remove(0);
        ImageView giftView = new ImageView(mContext);
        // Each gift is a 60 dp square ImageView, added and removed per gift.
        int size = PXUtil.dip2px(60);
        ll_base_gift.addView(giftView, new LinearLayout.LayoutParams(size, size));
        ll_base_gift.setVisibility(View.VISIBLE);
        ImageLoad.loadImage(mContext, info.giftURL, giftView);
        // After 2000 ms the view goes, the flag is cleared, and the next queued gift starts.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_base_gift.removeView(giftView);
                ll_base_gift.setVisibility(View.GONE);
                isBlockRuning = false;
                attemptPlayBaseGift();
            }
        }, 2000);
    }

    /**
     * VIP入场：座驾条从右侧滑入，停留后滑出，再播下一个
     */
    private void showEnterVipAnimation() {
        // Only one entry shows at a time; a visible bar means one is running.
        if (checkIsFinish() || linkedRoomEnterBean.isEmpty() || rl_enter_vip.getVisibility() == View.VISIBLE) {
            return;
        }
        SocketRoomEnterBean bean = linkedRoomEnterBean.remove(0);
        rl_enter_vip.setVisibility(View.VISIBLE);
        tv_enter_label.setText(bean.getFloatStyle().styleAlias);
        tv_enter_info.setText(bean.getAlias() + " " + getString(R.string.room_enter));
        ImageLoad.loadImageCircle(mContext, bean.getThumbIconURL(), iv_enter_icon);
        iv_enter_vip_icon.setVisibility(bean.getVip() > 0 ? View.VISIBLE : View.GONE);
        MySVGAParser.getInstance().getSVGAParser();
        MySVGAParser.getInstance().playSvgFromNetWork(bean.getFloatStyle().styleUrl, enter_animation);

        // Slides in from the screen's right edge for 500 ms, holds for 2000 ms, and slides out
        // left for 500 ms: 3 s per entry.
        float width = ScreenUtils.getScreenWidth(mContext);
        ObjectAnimator in = ObjectAnimator.ofFloat(rl_enter_vip, "translationX", width, 0).setDuration(500);
        ObjectAnimator stay = ObjectAnimator.ofFloat(rl_enter_vip, "translationX", 0, 0).setDuration(2000);
        ObjectAnimator out = ObjectAnimator.ofFloat(rl_enter_vip, "translationX", 0, -width).setDuration(500);
        animSet = new AnimatorSet();
        animSet.playSequentially(in, stay, out);
        // The end listener hides the bar, stops the SVGA and calls back for the next entry.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rl_enter_vip.setVisibility(View.GONE);
                enter_animation.stopAnimation(true);
                showEnterVipAnimation();
            }
        });
        animSet.start();
    }

    /**
     * 心动值倒计时结束：可以领取
     */
    private void showGetLove() {
        tv_love_time.setText(getString(R.string.room_get_love));
        progress_love.setProgress(100);
        svg_love.setVisibility(View.VISIBLE);
        playLoveSvga();
        // The click is attached only once the countdown has ended.
        ll_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()) {
                    getPresenter().getLove();
                }
            }
        });
    }

    /**
     * 暂停动画：公屏里的动画和全屏礼物动画
     */
    private void pauseAnimation() {
        // Pauses the tab animations, the VIP sequence, the full-screen SVGA and every seat's
        // animation.
        if (messagefragments != null) {
            for (Fragment fragment : messagefragments) {
                ((RoomMessageFragment) fragment).pauseAnimation();
            }
        }
        if (animSet != null) {
            animSet.cancel();
        }
        if (full_animation != null) {
            full_animation.stopAnimation(true);
        }
        for (int i = 0; i < sparseArray.size(); i++) {
            sparseArray.valueAt(i).stopAllAnimation(true);
        }
    }

    /**
     * 清除缓存：排队中的动画、消息和计时器
     */
    private void clearAllCarsh() {
        // Empties every local queue and cancels both countdowns and the red packet timers.
        linkedBlockingQueueNormal.clear();
        linkedRoomMessageWait.clear();
        linkedRoomEnterBean.clear();
        linkedBaseGiftBean.clear();
        receiversTemp.clear();
        finishAllRedTimer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimerLove != null) {
            countDownTimerLove.cancel();
            countDownTimerLove = null;
        }
        // Removes every pending post on mHandler, so delayed base gift, image and PK callbacks
        // never run after teardown.
        mHandler.removeCallbacksAndMessages(null);
    }

    /*************
     * 红包 ***************
     *********/

    /**
     * The rob answer for the first queued packet: the packet leaves the queue, and the result
     * shows when there is one. Closing the result opens the next packet.
     */
    @Override
    public void redPackageSuccess(HttpResponseRoomRedPackage bean, int method) {
        // Always drops the queue head, whatever the answer.
        if (NewRoomManager.getInstance().mRedPackageBeanList.size() > 0) {
            NewRoomManager.getInstance().mRedPackageBeanList.remove(0);
        }
        if (roomRedPacketPopup != null && roomRedPacketPopup.isShowing()) {
            roomRedPacketPopup.dismiss();
        }
        // An empty answer opens the next packet right away through a post.
        if (bean == null || bean.getDataBean() == null) {
            mHandler.post(this::showQingPopup);
            return;
        }
        redPackagePopup = new RoomRedPackagePopupResult(mContext, bean.getDataBean());
        redPackagePopup.setBackgroundColor(0);
        // The next packet opens only once the result popup closes.
        redPackagePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHandler.post(RoomActivity.this::showQingPopup);
            }
        });
        redPackagePopup.showPopupWindow();
    }

    /**
     * type 1: the red packet popup was closed without robbing; its packet is skipped and the next
     * one, if any, opens.
     */
    public void resetRedData(int type) {
        // Any type drops the queue head, but only type 1 opens the next packet.
        if (NewRoomManager.getInstance().mRedPackageBeanList.size() > 0) {
            NewRoomManager.getInstance().mRedPackageBeanList.remove(0);
        }
        if (type == 1) {
            mHandler.post(this::showQingPopup);
        }
    }

    /**
     * Stops every countdown of the small red packet strip and empties it.
     */
    public void finishAllRedTimer() {
        if (roomRedPackageSmallAdapter == null) {
            return;
        }
        // The adapter's timers are cancelled before its rows are cleared.
        roomRedPackageSmallAdapter.cancelAllTimer();
        roomRedPackageSmallAdapter.setNewData(new ArrayList<>());
        if (ry_red_package != null) {
            ry_red_package.setVisibility(View.GONE);
        }
    }

    /*************
     * 其他弹窗 ***************
     *********/

    public void hideChatPopup() {
        // Closes the chat popup only when it is showing.
        if (mRoomChatPopup != null && mRoomChatPopup.isShow()) {
            mRoomChatPopup.dismiss();
        }
    }

    /**
     * The sea popup hides its content while its pool or record popup is open; this shows it
     * again.
     */
    public void resumeSeaPopup() {
        if (roomSeaPopup != null) {
            roomSeaPopup.resumeSeaPopup();
        }
    }

    public void showRecorderPopup(int type, int billie) {
        RoomStarRecorderPopup popup = new RoomStarRecorderPopup(mContext, type, billie);
        popup.setBackgroundColor(0);
        popup.showPopupWindow();
    }

    /**
     * 房间内购买商城物品
     */
    public void payStore(PayWriteBean bean) {
        // The progress view shows before the store purchase request goes out.
        showProgress();
        getPresenter().payStore(bean);
    }
}
