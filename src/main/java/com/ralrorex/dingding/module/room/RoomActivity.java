package com.ralrorex.dingding.module.room;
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

/**
 * Voice room screen. It implements the presenter's view, mic status, audio engine events, dialog
 * and popup callbacks, and the room message callback, so all of them report back into this one
 * activity.
 */
public class RoomActivity extends BaseNewActivity<RoomPresenter> implements IViewRoom,
        PresentAnimationManager.PresentShowListener, RoomInputTextDialog.RoomInputTextDialogCallback,
        MicStatusListener, AGEventHandler, ConfirmNoTitleDialog.ConfirmDialogCallback,
        RoomActionBottomPopup.RoomActionBottomCallBack, NewRoomManager.RoomMessageCallBack {

    /**
     * 进入房间需要的参数
     */
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_BACK = "back";

    private static final String TAG = "RoomActivity";
    /**
     * Request codes for activity results and permission prompts. Each must stay distinct so the
     * result handlers can tell which request returned. They must also fit in the low 16 bits that
     * startActivityForResult allows from an activity.
     */
    private static final int BACKGROUND_REQUEST_CODE = 105;
    private static final int KEY_MODIFY_ROOM_REQUEST_CODE = 102;
    private static final int KEY_UP_MC_REQUEST_CODE = 110;
    /**
     * Public so other classes can start the album with the same code that this activity checks
     * for.
     */
    public static final int ALBUM_REQUEST_CODE = 101;
    private static final int PERMISSION_ALBUM = 300;
    private static final int REQUEST_ALBUM_CODE = 301;
    private static final int ROOM_CHARM_MSG = 24;

    /**
     * Static, so it is shared by every instance and outlives one activity being torn down and
     * recreated, as long as the process lives.
     */
    static boolean hasSaveInstanceState;
    @BindView(R.id.iv_unread)
    TextView iv_unread;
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
    @BindView(R.id.mic_master)
    MicView mic_master;
    @BindView(R.id.iv_room_more)
    ImageView ivRoomMore;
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
    @BindView(R.id.horizontal_animaiton)
    HorizontalAnimationView horizontalAnimationView;
    @BindView(R.id.horizontal_animaiton2)
    HorizontalAnimationView horizontalAnimationView2;
    @BindView(R.id.lian_song_progress)
    CircleWithRedBoradeProgressBar lian_song_progress;
    @BindView(R.id.rl_lian_song)
    public RelativeLayout rl_lian_song;
    @BindView(R.id.full_animation)
    SVGAImageView full_animation;
    @BindView(R.id.full_img)
    ImageView full_img;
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


    @BindView(R.id.vp_room_message)
    ViewPager vp_room_message;

    @BindView(R.id.tab_message)
    SlidingTabLayout tab_message;
    /**
     * Set during construction, before onCreate. It is the activity itself, not the application
     * context, so it must not be kept beyond the activity's life.
     */
    private Context mContext = this;

    @BindView(R.id.iv_center_label)
    ImageView ivCenterLabel;
    @BindView(R.id.iv_center_bottom)
    ImageView iv_center_bottom;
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
    @BindView(R.id.ll_right_progress)
    LinearLayout llRightProgress;
    @BindView(R.id.ll_left_progress)
    LinearLayout llLeftProgress;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.rl_enter_vip)
    RelativeLayout rl_enter_vip;
    @BindView(R.id.tv_enter_label)
    TextView tv_enter_label;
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
    @BindView(R.id.iv_star_down)
    ImageView iv_star_down;
    @BindView(R.id.tv_online)
    TextView tv_online;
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

    private IAudioEffectManager manager;//音频特效管理器
    private PresentAnimationManager presentManager;
    private RoomSeaPopup roomSeaPopup;
    private RoomWheelPopup roomWheelPopup;
    private RoomChatListPopup mRoomChatListPopup;//房间消息
    private RoomChatBottomPopup mRoomChatPopup;
    private boolean isBlockRuning = false;
    private List<String> mBannerUrl = new ArrayList<>();
    private List<String> mBannerUrlUp = new ArrayList<>();
    private List<String> mBannerUrlChat = new ArrayList<>();
    ConfirmNoTitleDialog mConfirmNoTitleDialog;
    ConfirmNoTitleDialog mConfirmDialog;
    String agoraToken;
    RoomActionBottomPopup mRoomActionBottomPopup;
    RoomVipPopup mRoomVipPopup;
    RoomPKResultPopup roomPKResultPopup;
    /**
     * Boxed Integer array, so single entries can be null and need a check before unboxing.
     */
    private Integer[] centerPosition;

    private String roomId;
    private boolean back;
    private int mIsBanScreen;
    private int addIndex;
    private int continuousFlag;
    boolean hasAddActive;
    int tabMessagePos;
    CountDownTimer countDownTimer;
    CountDownTimer countDownTimerLove;
    private OverlyDialog mOverlyDialog;
    public RoomGiftPopup mRoomGiftPopup;
    RoomManagerPopup mRoomManagerPopup;
    public RoomUserPopup userPopup;
    private RoomInputTextDialog roomInputTextDialog;
    private RoomMusicPopup roomMusicPopup;
    private RoomQueueMcPopup roomQueueMcPopup;
    RoomRedPacketGoPopup roomRedPacketGoPopup;
    RoomRedPacketPopup roomRedPacketPopup;
    /**
     * 9 is only the starting capacity, one slot per seat mic_0 to mic_8. SparseArray grows when
     * more keys are added, so the number sets no upper limit.
     */
    private SparseArray<MicView> sparseArray = new SparseArray<>(9);
    /**
     * Permissions requested at runtime before the room audio is used. The strings must match the
     * Android manifest permission names exactly.
     */
    private String[] mPermission = {"android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.MODIFY_AUDIO_SETTINGS"};

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the activity and handles messages there. At present both message 1 and every
     * other value fall through with no action.
     */
    MyHandler mHandler = new MyHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            // Runs the base Handler behaviour first, before the switch below.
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
        /**
         * Holds the activity weakly so a pending message does not keep it alive. get() may return
         * null once the activity has been collected, so any code that reads it must check for
         * that.
         */
        private WeakReference<RoomActivity> mainActivityWeakReference;

        public MyHandler(RoomActivity activity) {
            this.mainActivityWeakReference = new WeakReference<RoomActivity>(activity);
        }

    }

    RoomContributePopup mRoomContributePopup;
    private RoomRankPopup mRoomRankPopup;
    PopupWindow popWindow;
    private ConfirmPopupView mMasterExitRoomPopup;

    RoomEffectDialog mRoomEffectDialog;
    private RoomEnjoyDialog mRoomEnjoyDialog;
    ArrayList<Fragment> messagefragments;
    RoomStarDownPopup mRoomStarDownPopup;
    RoomGuardListPopup roomGuardListPopup;
    RoomTreasurePopup mRoomTreasurePopup;
    RoomSeaAwardPopup mRoomSeaAwardPopup;
    RoomPKPopup mRoomPKPopup;
    RoomRedPackagePopupResult redPackagePopup;
    RoomCrashPopup roomCrashPopup;
    RoomRedPackageSmallAdapter roomRedPackageSmallAdapter;

    /**
     * Plain ArrayLists with no synchronization. Add, remove and read them on one thread only, or
     * the wait lists can be corrupted.
     */
    private List<PresentAnimationInfo> linkedBlockingQueueNormal = new ArrayList<>();
    private List<SocketRoomChatBean> linkedRoomMessageWait = new ArrayList<>();
    private List<SocketRoomEnterBean> linkedRoomEnterBean = new ArrayList<>();
    private List<PresentAnimationInfo> linkedBaseGiftBean = new ArrayList<>();

    /**
     * Public and mutable, so other classes may change it in place. Nothing here copies it before
     * use.
     */
    public List<ESRoomUserInfo> receiversTemp = new ArrayList<>();
    boolean isReceiverRun = false;
    boolean rvChatInDown = true;
    boolean onScrollStateChanged = false;
    /**
     * Public list of red packet events that other classes can read and modify directly.
     */
    public List<SocketRoomRedPackageBean> mSocketRoomRedPackageBeans = new ArrayList<>();
    public List<String> animationListPosTemp = new ArrayList<>();
}
