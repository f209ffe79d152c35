/*
 * Runs a game room screen: a mini-game loaded through the SudMGP SDK sits in the game_container
 * view, surrounded by nine mic seats, a public chat list, gift animations and bottom audio
 * controls. Setup runs doSetContentView, then doInitViews, which wires NewRoomManager, the seats,
 * the chat list and the room WebSocket. When the presenter later delivers a login code through
 * setAppCode, initGameSDK loads the game and attaches its view. Game-to-app events arrive in
 * mISudFSMMG and go to the handleMg* methods, which report player status to the presenter and
 * toggle UI, while the notifyAppCommon* methods send app-to-game state. WebSocket callbacks become
 * Message objects for mHandler, which does the UI work, and room, seat and captain data are shared
 * through the NewRoomManager singleton.
 */
package com.ralrorex.dingding.module.game;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.adapter.EmptyMicAdapter;
import com.ralrorex.dingding.activity.presenter.GameDetailPresenter;
import com.ralrorex.dingding.activity.view.IViewGameDetail;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.view.impl.GameMicView;
import com.ralrorex.dingding.custom_view.view.impl.animation.HorizontalAnimationView;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.dialog.RoomInputTextDialog;
import com.ralrorex.dingding.event.AudioEffectEvent;
import com.ralrorex.dingding.event.FinishRoomEvent;
import com.ralrorex.dingding.event.FinishRoomViewEvent;
import com.ralrorex.dingding.event.RoomUnReadNum;
import com.ralrorex.dingding.event.UpdateRoomEvent;
import com.ralrorex.dingding.event.UpdateUserDataEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.RoomUserInfo;
import com.ralrorex.dingding.model.bean.room.SerMicIndexInfo;
import com.ralrorex.dingding.model.bean.room.VipGlobal;
import com.ralrorex.dingding.module.game.adapter.MicSeatClickListener;
import com.ralrorex.dingding.module.game.voice.VoiceRecorder;
import com.ralrorex.dingding.module.mine.ReportActivity;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.room.MicIndexInfo;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.adapter.RoomChatAdapter;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.bean.RoomGiveGiftWriteBean;
import com.ralrorex.dingding.network.bean.RoomInfoBean;
import com.ralrorex.dingding.network.bean.RoomMaster;
import com.ralrorex.dingding.network.bean.RoomRelationWriteBean;
import com.ralrorex.dingding.network.socket.SocketPersionPkInfo;
import com.ralrorex.dingding.network.socket.SocketPkInfo;
import com.ralrorex.dingding.network.socket.SocketRoomBottle;
import com.ralrorex.dingding.network.socket.SocketRoomChatBean;
import com.ralrorex.dingding.network.socket.SocketRoomEnjoyBean;
import com.ralrorex.dingding.network.socket.SocketRoomEnterBean;
import com.ralrorex.dingding.network.socket.SocketRoomGameSeat;
import com.ralrorex.dingding.network.socket.SocketRoomLeavel;
import com.ralrorex.dingding.network.socket.SocketRoomRedPackageBean;
import com.ralrorex.dingding.network.socket.SocketRoomUpMic;
import com.ralrorex.dingding.network.socket.SocketRoomUpMicAgree;
import com.ralrorex.dingding.network.socket.SocketRoomWheel;
import com.ralrorex.dingding.network.socket.SocketStarBillieInfo;
import com.ralrorex.dingding.socketmanager.WebSocketRoomAndChatClient;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.tool.api.MicStatusListener;
import com.ralrorex.dingding.tool.room.AGEventHandler;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.tool.room.PresentAnimationManager;
import com.ralrorex.dingding.tool.room.RoomFaceManager;
import com.ralrorex.dingding.tool.room.UserRoleUtil;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.CircleWithRedBoradeProgressBar;
import com.ralrorex.dingding.view.popup.GameRoomActionBottomPopup;
import com.ralrorex.dingding.view.popup.RoomChatBottomPopup;
import com.ralrorex.dingding.view.popup.RoomChatListPopup;
import com.ralrorex.dingding.view.popup.RoomEnjoyPopup;
import com.ralrorex.dingding.view.popup.RoomGiftPopup;
import com.ralrorex.dingding.view.popup.RoomQueryUpMicPopup;
import com.ralrorex.dingding.view.popup.RoomStopSaidPopup;
import com.ralrorex.dingding.view.popup.RoomUserPopup;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.module.tools.im.chat_room.bean.ESRoomUserInfo;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.agora.rtc.AudioFrame;
import io.agora.rtc.IAudioEffectManager;
import io.agora.rtc.IAudioFrameObserver;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.audio.AudioParams;

import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tech.renlefen.mgp.core.ISudFSMMG;
import tech.renlefen.mgp.core.ISudFSMStateHandle;
import tech.renlefen.mgp.core.ISudFSTAPP;
import tech.renlefen.mgp.core.ISudListenerInitSDK;
import tech.renlefen.mgp.core.SudMGP;

/**
 * 游戏房
 */
public class GameActivity extends BaseNewActivity<GameDetailPresenter> implements IViewGameDetail, GameRoomActionBottomPopup.RoomActionBottomCallBack, RoomInputTextDialog.RoomInputTextDialogCallback, PresentAnimationManager.PresentShowListener, MicStatusListener, AGEventHandler {
    /**
     * Log tag used for the game SDK traffic: login codes, game logs, view info, config and every
     * state callback.
     */
    private static final String kTag = "SudMGP-hello";
    /**
     * Game handle returned by SudMGP.loadMG; it stays null until SDK init succeeds, so the
     * lifecycle methods test it first, while the getLatest*State readers call it inside try blocks
     * and fall back to false on the resulting exception.
     */
    private ISudFSTAPP mISudFSTAPP;
    /**
     * Extra keys written by start and read back by parseIntent; both values travel as strings, and
     * the game id is parsed to a long on arrival.
     */
    public static final String KEY_ROOM_ID = "key_room_id";
    public static final String KEY_MG_ID = "key_mg_id";
    private static final String TAG = "RoomActivity";
    @BindView(R.id.tv_room_name)
    TextView tv_room_name;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.tv_ID)
    TextView tv_ID;
    /**
     * The nine seat views bound here are registered under keys 0 to 8 in sparseArray by
     * initMicViews, and that key is also stored as the avatar tag.
     */
    @BindView(R.id.mic_0)
    GameMicView mic0;
    @BindView(R.id.mic_1)
    GameMicView mic1;
    @BindView(R.id.mic_2)
    GameMicView mic2;
    @BindView(R.id.mic_3)
    GameMicView mic3;
    @BindView(R.id.mic_4)
    GameMicView mic4;
    @BindView(R.id.mic_5)
    GameMicView mic5;
    @BindView(R.id.mic_6)
    GameMicView mic6;
    @BindView(R.id.mic_7)
    GameMicView mic7;
    @BindView(R.id.mic_8)
    GameMicView mic8;
    private static final int KEY_RED_PACKAGE_REQUEST_CODE = 101;//表示红包请求
    private static final int KEY_MODIFY_ROOM_REQUEST_CODE = 102;//表示修改房间
    private static final int KEY_LUCK_DRAW_REQUEST_CODE = 103;//抽奖
    public static final int MANIFEST_REQUEST_CODE = 104;//资源请求吗
    private static final int BACKGROUND_REQUEST_CODE = 105;//定义图片请求码REQUEST_CODE
    /**
     * The only request code onActivityResult checks; an OK result with extras puts the returned
     * user onto the returned seat.
     */
    private static final int KEY_UP_MC_REQUEST_CODE = 110;
    /**
     * Maps seat index to seat view. initMicViews fills keys 0 to 8 without gaps, which the loops
     * depend on, since they walk it with size() and get(i) as if the keys were positions.
     */
    private SparseArray<GameMicView> sparseArray = new SparseArray<>(9);//存放顺序的
    /**
     * Values for Message.what; each WebSocket callback tags its Message with one of these and
     * mHandler switches on them. The *_TAG strings are the Bundle keys those messages carry their
     * payload under.
     */
    private static final int ROOM_ENTER_HANDLER_MSG = 1;//房间点击了进入房间
    private static final int ROOM_LEAVE_HANDLER_MSG = 2;//房间点击了离开房间
    private static final int ROOM_MASTER_CLOSE_HANDLER_MSG = 3;//房主关闭房间
    private static final int ROOM_QUEUE_MC_LIST_CHANGE_HANDLER_MSG = 4;//排麦状态改变
    private static final int ROOM_CHAT_SEND_MESSAGE_MSG = 5;//发送公屏消息
    private static final String ROOM_CHAT_SEND_MESSAGE_TAG = "room_chat_send_message_tag";
    private static final int ROOM_CHAT_SEND_MESSAGE_ALL_MSG = 6;//发送公屏消息ALL
    private static final String ROOM_CHAT_SEND_MESSAGE_ALL_TAG = "room_chat_send_message_all_tag";
    private static final int ROOM_ALL_MODIFY_MSG = 7;//房间修改
    private static final int ROOM_SEAT_LIST_CHANGE_MSG = 8;//房间座位变化
    private static final String ROOM_SEAT_LIST_CHANGE_TAG = "room_seat_list_change_tag";
    private static final int ROOM_SEND_RED_PACKAGE_MSG = 9;//发送红包
    private static final String ROOM_SEND_RED_PACKAGE_TAG = "room_send_red_package_tag";
    private static final int ROOM_ENJOY_MSG = 10;//开心表情
    private static final String ROOM_ENJOY_TAG = "room_enjoy_tag";
    private static final int ROOM_PLAY_MUSIC_MSG = 11;//房间音乐播放
    private static final String ROOM_PLAY_MUSIC_TAG = "room_play_music_tag";
    private static final int ROOM_SHOW_GIFT_MSG = 12;//礼物显示
    private static final String ROOM_SHOW_GIFT_TAG = "room_show_gift_tag";
    private static final int ROOM_SHOW_INTER_MSG = 14;//房间功能介绍
    private static final int ROOM_LUCKY_POP = 16;//幸运提示框
    private static final int ROOM_KICKOUT_MSG = 18;//被T出房间
    private static final int ROOM_UPMIC_MSG = 19;//被请上麦
    private static final int ROOM_UPMIC_AGREE_MSG = 20;//被请上麦同意
    private static final int ROOM_WHEEL_MSG = 22;//小游戏转运盘消息
    private static final int ROOM_BOTTLE_MSG = 23;//小游戏转瓶子消息
    private static final int ROOM_CHARM_MSG = 24;//魅力之星消息
    private static final int ROOM_PK_MSG = 25;//PK消息
    private static final int ROOM_ACTIVE_MSG = 26;//活动
    private static final int ROOM_UPDATE_GAME_MSG = 27;//刷新游戏房人数
    /**
     * Room id taken from the launch intent; it is used to enter the chat room, in presenter
     * requests, and in the RTC channel name "R_" + roomId.
     */
    private String roomId;
    //更多列表
    GameRoomActionBottomPopup mRoomActionBottomPopup;
    //可以发私信
    RoomChatBottomPopup mRoomChatPopup;
    //聊天记录
    private RoomChatListPopup mRoomChatListPopup;
    //礼物
    RoomGiftPopup mRoomGiftPopup;
    BasePopupView radioMusicPopup;
    /**
     * Replaced by a new popup each time roomUserInfoSuccess runs while the private chat popup is
     * not showing.
     */
    public RoomUserPopup userPopup;
    @BindView(R.id.public_msg_recycler_view)
    RecyclerView rvChat;
    @BindView(R.id.tv_end_game)
    TextView tv_end_game;
    @BindView(R.id.tv_new_message)
    TextView tv_new_message;
    @BindView(R.id.tv_gameNumber)
    TextView tv_gameNumber;
    @BindView(R.id.rl_lian_song)
    RelativeLayout rl_lian_song;
    @BindView(R.id.lian_song_progress)
    CircleWithRedBoradeProgressBar lian_song_progress;
    @BindView(R.id.vv_margin)
    View vv_margin;
    /**
     * Two banner views for queued gifts; onShowHorizontalAnimation fills whichever one is hidden,
     * so up to two banners play at once.
     */
    @BindView(R.id.horizontal_animaiton)
    HorizontalAnimationView horizontalAnimationView;
    @BindView(R.id.horizontal_animaiton2)
    HorizontalAnimationView horizontalAnimationView2;
    /**
     * Full-screen gift targets chosen by onShowSVGA from the animation URL: the SVGA view for
     * .svga, the image view for .png and the video view for .mp4.
     */
    @BindView(R.id.full_animation)
    SVGAImageView full_animation;
    @BindView(R.id.full_img)
    ImageView full_img;
    @BindView(R.id.vv_full_animation)
    VideoView vv_full_animation;
    private Context mContext;
    /**
     * Holds the RTC token only when joinChannel ran without audio permissions; once it is
     * non-empty, onJoinChannelSuccess and onUserJoined re-run the seat check.
     */
    private String agoraToken;
    @BindView(R.id.iv_unread)
    TextView iv_unread;
    public LinearLayoutManager linearLayoutManager;
    @BindView(R.id.iv_bottom_mc)
    ImageView ivBottomMc;
    @BindView(R.id.iv_bottom_voice)
    ImageView ivBottomVoice;
    @BindView(R.id.iv_bottom_message)
    ImageView iv_bottom_message;

    /**
     * Both ids are stored as strings. parseIntent requires KEY_ROOM_ID and parses KEY_MG_ID with
     * Long.parseLong, so mMGID must be a decimal number string.
     */
    public static void start(Activity context, String mMGID, String roomId) {
        Intent intent = new Intent(context, GameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MG_ID, mMGID);
        bundle.putString(KEY_ROOM_ID, roomId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Set to true for the length of a repeat-send click so that countDownEnd, if it fires during
     * that click, leaves the repeat panel visible.
     */
    public boolean isShow = false;

    @Override
    protected void setStatusBar() {
        // The status bar becomes transparent over the content; doSetContentView offsets vv_margin
        // by the status bar height so the header is not drawn under it.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_game);
        // Views must be bound before parseIntent and the layout-param change below, since both
        // touch bound fields.
        ButterKnife.bind(this);
        mContext = this;
        parseIntent(getIntent());
        //状态栏高度
        RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams) vv_margin.getLayoutParams();
        // Pushes the content below the transparent status bar by exactly its height in pixels.
        marginParams.topMargin = ScreenUtils.getStatusHeight(getActivity_());
        vv_margin.setLayoutParams(marginParams);

        // Registers the @Subscribe methods (room close, unread count, audio effects, user and room
        // updates); onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void parseIntent(Intent intent) {
        // A missing bundle or a missing room id toasts and finishes the activity instead of
        // reading the extras.
        if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey(KEY_ROOM_ID)) {
            ToastUtil.show("参数有误,稍后重试");
            finish();
            return;
        }
        roomId = intent.getStringExtra(KEY_ROOM_ID);
        // Replaces the default game id at the mMGID field; later per-game branches compare this
        // value against fixed ids.
        mMGID = Long.parseLong(intent.getStringExtra(KEY_MG_ID));
    }

    private void showMoreActionPop() {
        String unReadNum = "";
        if (iv_unread.getVisibility() != View.GONE) {
            unReadNum = iv_unread.getText().toString();
        }
        // A fresh popup is built on every open, with this activity as callback for its actions
        // (reportRoom, clearHistory, showOrHideGift).
        mRoomActionBottomPopup = new GameRoomActionBottomPopup(this);
        mRoomActionBottomPopup.setOnListener(this);
        mRoomActionBottomPopup.showPopupWindow();
    }

    /**
     * Finds a view that was identified by the id attribute from the XML that
     * was processed in {@link #onCreate}.
     *
     * @return The view if found or null otherwise.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        // While the gift popup is showing, lookups of its pager and content ids are answered from
        // the popup's own view tree, so code asking the activity for those ids finds them. Any
        // other id, or a hidden popup, falls through to the activity; an exception here returns
        // null.
        try {
            if (id == R.id.gift_popup_viewpager || id == R.id.gift_popup_content) {
                if (mRoomGiftPopup != null) {
                    if (mRoomGiftPopup.isShowing()) {
                        return mRoomGiftPopup.findViewById(id);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return super.findViewById(id);
    }

    @Override
    public void doInitViews() {
        // The SVGA parser must exist before onShowSVGA can be called by the present manager.
        mParser = new SVGAParser(this);
        // The room manager gets the room id, the in-room flag, this activity as mic status
        // listener and as RTC event handler before anything else, so callbacks during later setup
        // reach this screen.
        NewRoomManager.getInstance().setRoomId(roomId);
        NewRoomManager.getInstance().setInRoom(true);
        NewRoomManager.getInstance().init(this);
        NewRoomManager.getInstance().setMicStatusListener(this);
        NewRoomManager.getInstance().worker().eventHandler().addEventHandler(this);

        // Without a stored user id the activity finishes before Integer.parseInt below could fail
        // on an empty string.
        if (TextUtils.isEmpty(SharedPreferenceUtils.getInstance(mContext).getString("user_id"))) {
            finish();
            return;
        }
        // Fills the global user id and token that the rest of this screen compares against
        // (captain, seat owner, self checks).
        UserCache.userId = Integer.parseInt(SharedPreferenceUtils.getInstance(mContext).getString("user_id"));
        UserCache.mToken = SharedPreferenceUtils.getInstance(mContext).getString("login_token");
        // Order matters: the chat adapter and seat map must exist before initRoomWebSocket starts
        // delivering messages that add chat lines or touch seats.
        this.initPublicMsg();
        this.initMicViews();
        initRoomWebSocket();
        initPresentManager();
    }

    /**
     * The manager calls onShowSVGA for each queued full-screen gift; every path through onShowSVGA
     * must end with setShowing(false) and poll() or the queue stalls.
     */
    private void initPresentManager() {
        presentManager = new PresentAnimationManager();
        presentManager.setPresentShowListener(this);
    }

    private void initMicViews() {
        // Keys here must match the avatar tags set below, because micIndexListener reads the tag
        // and looks the seat up by it.
        sparseArray.put(0, mic0);
        sparseArray.put(1, mic1);
        sparseArray.put(2, mic2);
        sparseArray.put(3, mic3);
        sparseArray.put(4, mic4);
        sparseArray.put(5, mic5);
        sparseArray.put(6, mic6);
        sparseArray.put(7, mic7);
        sparseArray.put(8, mic8);

        mic0.avatar.setTag(0);
        mic1.avatar.setTag(1);
        mic2.avatar.setTag(2);
        mic3.avatar.setTag(3);
        mic4.avatar.setTag(4);
        mic5.avatar.setTag(5);
        mic6.avatar.setTag(6);
        mic7.avatar.setTag(7);
        mic8.avatar.setTag(8);

        // One shared listener serves all nine avatars; the tag tells it which seat was tapped.
        mic0.avatar.setOnClickListener(micIndexListener);
        mic1.avatar.setOnClickListener(micIndexListener);
        mic2.avatar.setOnClickListener(micIndexListener);
        mic3.avatar.setOnClickListener(micIndexListener);
        mic4.avatar.setOnClickListener(micIndexListener);
        mic5.avatar.setOnClickListener(micIndexListener);
        mic6.avatar.setOnClickListener(micIndexListener);
        mic7.avatar.setOnClickListener(micIndexListener);
        mic8.avatar.setOnClickListener(micIndexListener);
    }

    private void initPublicMsg() {
        // The adapter is backed by chatPublicList; addMessage feeds it and clearHistory empties
        // its data.
        mRoomChatAdapter = new RoomChatAdapter(this, chatPublicList);
        linearLayoutManager = new LinearLayoutManager(this);
        rvChat.setLayoutManager(linearLayoutManager);
        rvChat.setAdapter(mRoomChatAdapter);
        // Initial scroll is delayed 200 ms by scrollToBottom so the first layout has run.
        scrollToBottom();
        rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Counts as "at bottom" when the list cannot scroll further down or the step is
                // under 15 px (including any upward step, whose dy is negative); then auto-scroll
                // stays on and the new-message hint is hidden.
                if (!rvChat.canScrollVertically(1) || dy < 15) { //已经拖动到底部
                    rvChatInDown = true;
                    tv_new_message.setVisibility(View.GONE);
                } else {
                    //不在最底部
                    if (onScrollStateChanged) {
                        rvChatInDown = false;
                    } else {
                        rvChatInDown = true;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Set on the first state change and never reset, so from then on a large downward
                // step with content below turns auto-scroll off.
                onScrollStateChanged = true;
            }
        });
    }

    @Override
    public void doSetPresenter() {
        // The presenter gets both the context and this view, and answers through the
        // IViewGameDetail methods such as setRoomInfo, setAppCode and joinChannel.
        setPresenter(new GameDetailPresenter(this, this));
    }

    @OnClick({R.id.mock_exit_game, R.id.tv_end_game, R.id.iv_bottom_enjoy, R.id.iv_bottom_mc, R.id.iv_bottom_voice, R.id.iv_bottom_chat, R.id.iv_bottom_present, R.id.iv_bottom_message, R.id.iv_bottom_more, R.id.tv_new_message})
    public void onClick(View view) {
        // Most buttons go through the isNotFastClick debounce; the speaker toggle does not, and
        // the new-message button scrolls even when the click is debounced.
        switch (view.getId()) {
            case R.id.mock_exit_game:
                if (StringUtils.isNotFastClick()) {
                    onBackPressed();
                }
                break;
            case R.id.iv_bottom_enjoy:
                if (StringUtils.isNotFastClick()) {
                    showEnjoyPopup();
                }
                break;
            case R.id.tv_end_game:
                if (StringUtils.isNotFastClick()) {
                    // Only the user recorded as room captain gets the end-game dialog; anyone else
                    // who sees the button has it hidden on tap.
                    if (NewRoomManager.getInstance().getCurrentRoomInfo().getRoomCaptain() == UserCache.userId) {
                        showEndGameDialog();
                    } else {
                        tv_end_game.setVisibility(View.GONE);
                    }

                }
                break;
            case R.id.iv_bottom_chat://弹出浮层软键盘
                if (StringUtils.isNotFastClick()) {
                    showRoomInputTextDialog(null);
                }
                break;
            case R.id.tv_new_message://发言列表
                if (StringUtils.isNotFastClick()) {
                    tv_new_message.setVisibility(View.GONE);
                }
                // Runs outside the debounce, so a quick second tap still scrolls the chat to the
                // last line.
                scrollToBottom();
                break;
            case R.id.iv_bottom_present://礼物
                if (StringUtils.isNotFastClick()) {
                    showGiftPopup(null);
                }
                break;
            case R.id.iv_bottom_message://消息列表
                if (StringUtils.isNotFastClick()) {
                    showChatListPopup();
                }
                break;
            case R.id.iv_bottom_more://更多设置
                if (StringUtils.isNotFastClick()) {
                    // Acts as a toggle: a tap while the popup is open just closes it.
                    if (mRoomActionBottomPopup != null && mRoomActionBottomPopup.isShowing()) {
                        mRoomActionBottomPopup.dismiss();
                        return;
                    }
                    showMoreActionPop();
                }
                break;
            case R.id.iv_bottom_mc://声音
                // For this one game id the speaker toggle is ignored while the user is in the
                // playing state, where the game's own microphone and headphone events drive audio.
                if (mMGID == 1472142747708284929l) {
                    if (getLatestMgCommonPlayerState(UserCache.userId)) {
                        return;
                    }
                }
                // Flips the speaker state held by the room manager and updates the icon through
                // speakerMute.
                speakerMute(!NewRoomManager.getInstance().isSpeakerMute());
                break;
            case R.id.iv_bottom_voice://麦克风
                if (StringUtils.isNotFastClick()) {
                    // Same per-game guard as the speaker button, applied to the microphone toggle.
                    if (mMGID == 1472142747708284929l) {
                        if (getLatestMgCommonPlayerState(UserCache.userId)) {
                            return;
                        }
                    }
                    // micMute refuses the change when the room manager reports super mute.
                    micMute(!NewRoomManager.getInstance().isMicMute());
                }
                break;
            default:
        }
    }

    private void showEndGameDialog() {
        // Captain status is derived from the cached room info; it picks the dialog text and
        // whether OK does anything.
        boolean isCaptain = false;
        if (NewRoomManager.getInstance().getCurrentRoomInfo().getRoomCaptain() == UserCache.userId) {
            isCaptain = true;
        }
        ConfirmNoTitleDialog chargeDialog = new ConfirmNoTitleDialog(getActivity_());
        chargeDialog.show(R.id.dialog_button, isCaptain ? "是否要结束游戏?" : "是否要退出游戏?", "取消", "确定", null);
        boolean finalIsCaptain = isCaptain;
        chargeDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int id, Object data) {
                // Only a captain's confirmation sends app_common_self_end to the game; a
                // non-captain's OK closes the dialog with no effect.
                if (finalIsCaptain) {
                    notifyAppCommonSelfEnd();
                }
            }

            @Override
            public void cancel(int id, Object data) {
            }
        });
    }

    private void notifyAppNumber(ISudFSTAPP ISudFSTAPP, int stateIndex, String number) {
        // Sends a number as a text-hit state: the stateIndex argument becomes the single entry of
        // numberList and the number string is the text, with wordType "number".
        try {
            JSONArray numberList = new JSONArray();
            numberList.put((int) stateIndex);

            JSONObject dataJson = new JSONObject();
            dataJson.put("wordType", "number");
            dataJson.put("text", number);
            dataJson.put("numberList", numberList);

            ISudFSTAPP.notifyStateChange("app_common_self_text_hit", dataJson.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getLatestMgCommonPlayerInState(int uid) {
        // Reads the SDK's latest cached mg_common_player_in state for uid. Returns false when the
        // state lacks isIn, is not valid JSON, or the game is not loaded (the exception is
        // caught).
        try {
            String playerState = mISudFSTAPP.getPlayerState(String.valueOf(uid), "mg_common_player_in");
            JSONObject dataJson = new JSONObject(playerState);
            if (dataJson.has("isIn")) {
                return dataJson.getBoolean("isIn");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    boolean getLatestMgCommonPlayerCaptainState() {
        // Asks the game whether the current user is captain; unlike the other readers it always
        // checks UserCache.userId. Missing state, bad JSON or no loaded game all give false.
        try {
            String playerState = mISudFSTAPP.getPlayerState(String.valueOf(UserCache.userId), "mg_common_player_captain");
            JSONObject dataJson = new JSONObject(playerState);
            if (dataJson.has("isCaptain")) {
                return dataJson.getBoolean("isCaptain");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean getLatestMgCommonPlayerState(int uid) {
        // Reads isPlaying from the cached mg_common_player_playing state; used to gate audio
        // toggles and the end-game button, with false on any failure.
        try {
            String playerState = mISudFSTAPP.getPlayerState(String.valueOf(uid), "mg_common_player_playing");
            JSONObject dataJson = new JSONObject(playerState);
            if (dataJson.has("isPlaying")) {
                return dataJson.getBoolean("isPlaying");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean getLatestMgCommonPlayerReadyState(int uid) {
        // Reads isReady from the cached mg_common_player_ready state; quitAppGame uses it to
        // decide whether to cancel ready before leaving.
        try {
            String playerState = mISudFSTAPP.getPlayerState(String.valueOf(uid), "mg_common_player_ready");
            JSONObject dataJson = new JSONObject(playerState);
            if (dataJson.has("isReady")) {
                return dataJson.getBoolean("isReady");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void notifyAppCommonSelfIn(boolean isIn, int seatIndex) {
        // Join request for the game: isIn with the chosen seat, isSeatRandom true and team 1.
        // onEmptyClick sends it only when the user is not already in.
        try {
            JSONObject dataJson = new JSONObject();

            dataJson.put("isIn", isIn);
            dataJson.put("seatIndex", seatIndex);
            dataJson.put("isSeatRandom", true);
            dataJson.put("teamId", 1);

            String data = dataJson.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_in", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyAppCommonSelfCaptain(String UID) {
        // Names the user who should become captain; sent from the seat dialog's transfer buttons.
        try {
            JSONObject dataJson = new JSONObject();

            dataJson.put("curCaptainUID", UID);

            String data = dataJson.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_captain", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyAppCommonSelfKick(String UID) {
        // Names the user the captain wants removed from the game.
        try {
            JSONObject dataJson = new JSONObject();

            dataJson.put("kickedUID", UID);

            String data = dataJson.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_kick", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyAppCommonSelfEnd() {
        // The end-game state carries an empty JSON object as its data.
        try {
            JSONObject dataJson = new JSONObject();
            String data = dataJson.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_end", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initGameSDK(Context context, String appId, String appKey, Boolean isTestEnv) {

        // Init is asynchronous: on success the game is loaded with the current APP_Code and mMGID
        // in zh-CN, so setAppCode must store the code before calling this; on failure the error
        // code and message are toasted and no game is loaded.
        SudMGP.initSDK(context, appId, appKey, isTestEnv, new ISudListenerInitSDK() {
            @Override
            public void onSuccess() {
                loadMG(GameActivity.this, String.valueOf(UserCache.userId), roomId, APP_Code, mMGID, "zh-CN");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtil.show("初始化游戏SDK失败:" + errorCode + " retMsg=" + errorMsg);
            }
        });
    }

    /**
     * Login code from the app server, written by setAppCode and updateCode and passed to loadMG
     * and ISudFSTAPP.updateCode.
     */
    private String APP_Code = "";
    /**
     * Default game id, overwritten by parseIntent; several branches compare it with fixed ids to
     * enable per-game behaviour.
     */
    public long mMGID = 1461297734886621238L;

    private void loadMG(Activity activity, String userId, String roomId, String appCode, long mgId, String languageType) {
        // mISudFSMMG is passed as the callback, so from here on the SDK drives onGetGameViewInfo,
        // onGetGameCfg and the state change callbacks.
        mISudFSTAPP = SudMGP.loadMG(activity, userId, roomId, appCode, mgId, languageType, mISudFSMMG);
        // The game's view is added to game_container; onGetGameViewInfo later reports that
        // container's size back to the game.
        addGameView(mISudFSTAPP.getGameView());
    }

    private void addGameView(View view) {
        FrameLayout layout = findViewById(R.id.game_container);
        layout.addView(view);
    }

    private void removeGameView(View view) {
        FrameLayout layout = findViewById(R.id.game_container);
        layout.removeView(view);
    }

    private void handleAppCommonSelfTextHit(String text) {
        // Empty text is never sent, and nothing happens before the game is loaded.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mISudFSTAPP != null) {
            notifyAppCommonSelfTextHit(mISudFSTAPP, text);
        }
    }

    private void notifyAppCommonSelfTextHit(ISudFSTAPP ISudFSTAPP, String text) {
        // The typed message is sent as both keyWord and text, with isHit set to true.
        try {
            JSONObject dataJson = new JSONObject();

            dataJson.put("isHit", true);
            dataJson.put("keyWord", text);
            dataJson.put("text", text);

            ISudFSTAPP.notifyStateChange("app_common_self_text_hit", dataJson.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The keyword the game currently expects; sendText forwards chat to the game only while this
     * is non-empty.
     */
    private String mKeyWord;

    private void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    void handleMgCommonKeyWordToHit(String data) {
        // Empty data clears the keyword, which stops sendText from forwarding guesses.
        if (TextUtils.isEmpty(data)) {
            setKeyWord(null);
            return;
        }

        try {
            JSONObject dataJson = new JSONObject(data);
            // For this game id any non-null wordList sets a placeholder keyword, so guesses are
            // forwarded without the word being known here.
            if (mMGID == 1468091457989509190l) {
                if (dataJson.isNull("wordList")) {
                    setKeyWord(null);
                } else {
                    setKeyWord("tempWord");
                }

            } else {
                // For this game id the actual word is stored; a null word clears it and reports
                // status 3 to the presenter. Other game ids leave the keyword as it was, and a
                // parse failure does the same.
                if (mMGID == 1461228410184400899l) {
                    if (dataJson.isNull("word")) {
                        setKeyWord(null);
                        getPresenter().reportMsg(3);
                    } else {
                        setKeyWord(dataJson.getString("word"));
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void handleMgCommonGameASR(String data) {
        try {
            // A missing or null isOpen counts as closed. Opening starts the recorder (a no-op if
            // one is running) and closing stops and drops it.
            JSONObject dataJson = new JSONObject(data);
            boolean isOpen = false;
            if (!dataJson.isNull("isOpen")) {
                isOpen = dataJson.getBoolean("isOpen");
            }
            if (isOpen) {
                startVoiceRecorder();
            } else {
                stopVoiceRecorder();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void handleMgCommonSelfMicroPhone(String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            // The game's microphone request is obeyed only while the user is playing; isOn opens
            // the phone and the icon shows unmuted, so isOn = true gives setMicMuteStatus(false).
            boolean isOn = dataJson.getBoolean("isOn");
            if (getLatestMgCommonPlayerState(UserCache.userId)) {
                NewRoomManager.getInstance().openOrClosePhone(isOn);
                setMicMuteStatus(!isOn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void handleMgCommonSelfHeadPhone(String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            // Only while playing: isOn updates the speaker icon to unmuted and passes the negated
            // value, here false for isOn = true, to openOrCloseHeadPhone.
            boolean isOn = dataJson.getBoolean("isOn");
            if (getLatestMgCommonPlayerState(UserCache.userId)) {
                setSpeakerMuteStatus(!isOn);
                NewRoomManager.getInstance().openOrCloseHeadPhone(!isOn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Running sequence number used as a prefix by the three methods below; each call advances it
     * by one, starting from 1.
     */
    private int mStateIndex = 1;

    void addPublicMsgPlayerState(String userID, String state, String data) {
        String msg = mStateIndex + ".onPlayerStateChange: Player userId=" + userID + " state=" + state + " dataJson=" + data;
        mStateIndex++;
    }

    void addPublicMsgGameState(String state, String data) {
        String msg = mStateIndex + ".onGameStateChange: Game state=" + state + " dataJson=" + data;
        mStateIndex++;
    }

    void addChatMsg(String msg) {
        String finishMsg = mStateIndex + "." + UserCache.userId + ": " + msg;
        mStateIndex++;
    }

    private void handleMgDgSelecting(String UID) {
        // Only the current user's own selecting state reports status 4 to the presenter.
        if (String.valueOf(UserCache.userId).equals(UID)) {
            getPresenter().reportMsg(4);//参与游戏,可点歌
        }
    }

    private void handleMgDgPainting(String UID, String data) {
        // A payload that fails to parse leaves isPainting false, which takes the "not painting"
        // path and reports 3 for the current user.
        boolean isPainting = false;
        try {
            JSONObject dataJson = new JSONObject(data);
            isPainting = dataJson.getBoolean("isPainting");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isPainting) {
            if (String.valueOf(UserCache.userId).equals(UID)) {
                getPresenter().reportMsg(5);//参与游戏 不可点歌
            }
        } else {
            if (String.valueOf(UserCache.userId).equals(UID)) {
                getPresenter().reportMsg(3);//未参与  可点歌
            }
        }
    }

    private void handleMgDgErrorAnswer(String UID, String data) {
        // Reads the msg field; if it is missing the exception is caught and msg stays empty.
        String msg = "";
        try {
            JSONObject dataJson = new JSONObject(data);
            msg = dataJson.getString("msg");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleMgDgTotalScore(String UID, String data) {
        String msg = "";
        try {
            JSONObject dataJson = new JSONObject(data);
            msg = dataJson.getString("msg");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleMgDgScore(String UID, String data) {
        // Same parse as the two methods above; the score text is then prefixed with the points
        // label.
        String msg = "";
        try {
            JSONObject dataJson = new JSONObject(data);
            msg = dataJson.getString("msg");

        } catch (Exception e) {
            e.printStackTrace();
        }

        String localMsg = "本次积分：" + msg;
    }

    private void handleMgCommonPlayerIn(String UID, String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            // A missing isIn throws and is caught, so nothing below runs for that payload.
            boolean isIn = dataJson.getBoolean("isIn");
            if (isIn) {
                // The self check runs after a 200 ms delay. If the user holds no seat per the room
                // manager, the presenter takes a seat for them and reports; otherwise status 1 is
                // reported.
                mHandler.postDelayed(new Runnable() {
                    //延迟200毫秒后执行
                    @Override
                    public void run() {
                        if (String.valueOf(UserCache.userId).equals(UID)) {
                            if (NewRoomManager.getInstance().checkUserInMic(UID) == null) {
                                Logger.d("执行上麦动作...seatId==-1");
                                getPresenter().takeMicNeedreportMsg(UserCache.userId);
                            } else {
                                getPresenter().reportMsg(1);
                            }
                        }
                    }
                }, 200);

            } else {
                // On leaving, reason defaults to 0 when absent; the current user leaving always
                // reports status 0. For reason 1 the kickUID field is read, and a missing field
                // throws and is caught.
                int reason = 0;
                if (dataJson.has("reason")) {
                    reason = dataJson.getInt("reason");
                }

                if (String.valueOf(UserCache.userId).equals(UID)) {
                    getPresenter().reportMsg(0);
                }
                if (reason == 0) {
                } else {
                    if (reason == 1) {
                        String kickedUID = dataJson.getString("kickUID");
                        if (String.valueOf(UserCache.userId).equals(kickedUID)) {
                        } else if (String.valueOf(UserCache.userId).equals(UID)) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleMgCommonPlayerReady(String UID, String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            boolean isReady = dataJson.getBoolean("isReady");
            // Only the current user's own ready changes act: becoming ready takes a seat if none
            // is held and then reports 2, and unready while still in the game reports 1.
            if (String.valueOf(UserCache.userId).equals(UID)) {
                if (isReady) {
                    if (NewRoomManager.getInstance().checkUserInMic(UID) == null) {
                        Logger.d("执行上麦动作...seatId==-1");
                        getPresenter().takeMic(UserCache.userId);
                    }
                    getPresenter().reportMsg(2);//可踢人
                } else {
                    if (getLatestMgCommonPlayerInState(UserCache.userId)) {
                        getPresenter().reportMsg(1);//在麦位不可点歌
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleMgCommonPlayerCaptain(String UID, String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            boolean isCaptain = dataJson.getBoolean("isCaptain");
            // For the current user becoming captain, reportCaption is sent and the end-game button
            // shows only if the user is also playing; losing captaincy hides it.
            if (String.valueOf(UserCache.userId).equals(UID)) {
                if (isCaptain) {
                    getPresenter().reportCaption();//队长  不准点歌，或可准点歌
                    if (getLatestMgCommonPlayerState(UserCache.userId)) {
                        tv_end_game.setVisibility(View.VISIBLE);//请求结束游戏
                    } else {
                        tv_end_game.setVisibility(View.GONE);
                    }

                } else {
                    tv_end_game.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleMgCommonPlayerPlaying(String UID, String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            boolean isPlaying = dataJson.getBoolean("isPlaying");
            // When play stops, the current user reports 0 if no longer in the game, or 1 if still
            // in but not ready; ready players report nothing. The end-game button is hidden for
            // every user.
            if (!isPlaying) {//结算
                if (String.valueOf(UserCache.userId).equals(UID)) {
                    if (!getLatestMgCommonPlayerInState(UserCache.userId)) {//在麦位

                        getPresenter().reportMsg(0);//不参与游戏

                    } else {
                        if (!getLatestMgCommonPlayerReadyState(UserCache.userId)) {//准备状态

                            getPresenter().reportMsg(1);//参与游戏 不可接受点歌
                        }
                    }
                }
                tv_end_game.setVisibility(View.GONE);
            } else {
                // While playing, the end-game button follows the SDK's captain state for the
                // current user, whatever uid this event was for.
                if (getLatestMgCommonPlayerCaptainState()) {
                    tv_end_game.setVisibility(View.VISIBLE);
                } else {
                    tv_end_game.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleMgCommonPublicMessage(String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            // Builds one chat line from the msg phrases: phrase 1 adds its zh-CN text and phrase 2
            // adds the user's name, and other phrase ids add nothing. Example:
            // [{phrase:2,user:{name:"A",...}},{phrase:1,text:{"zh-CN":" won"}}] gives "A won". A
            // user object without uid or color throws, so the whole line is dropped.
            JSONArray jsonArray = dataJson.getJSONArray("msg");
            StringBuilder outMessageStr = new StringBuilder();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objData = jsonArray.getJSONObject(i);
                int id = objData.getInt("phrase");
                if (id == 1) {//文本 表情
                    String localTextMsg = objData.getJSONObject("text").getString("zh-CN");
                    outMessageStr.append(localTextMsg);
                } else if (id == 2) {//用户信息

                    JSONObject user = objData.getJSONObject("user");
                    String name = user.getString("name");
                    String uid = user.getString("uid");
                    String color = user.getString("color");
                    String localName = name;
                    outMessageStr.append(localName);
                }
            }

            SocketRoomChatBean chatBean = new SocketRoomChatBean();
            // Game messages go into the public chat as type 97 entries through addMessage.
            chatBean.setMessageType(97);
            chatBean.setMessage(outMessageStr.toString());
            addMessage(chatBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FIFO of gifts waiting for a banner; onShowHorizontalAnimation takes from index 0 and removes
     * what it shows.
     */
    private List<PresentAnimationInfo> linkedBlockingQueueNormal = new ArrayList<>();


    /**
     * One entry per message added by addMessage; the scroll runnable removes one entry per 200 ms
     * tick and stops when the list is empty.
     */
    private List<SocketRoomChatBean> linkedRoomMessageWait = new ArrayList<>();

    /**
     * 向公屏添加信息
     */
    public void addMessage(SocketRoomChatBean socketRoomChatBean) {
        try {
            // The adapter gets the message at once; only the scroll and new-message hint are
            // throttled through the wait list and addIndex.
            linkedRoomMessageWait.add(socketRoomChatBean);
            mRoomChatAdapter.addData(socketRoomChatBean);
            mRoomChatAdapter.notifyDataSetChanged();

            // When no pass is scheduled, this message's wait entry is consumed, addIndex is set to
            // 100 and a runnable is scheduled. It runs every 200 ms while entries remain and
            // resets addIndex to 0 when none do. Example: three quick messages, so the first
            // starts the pass and ticks at 200 and 400 ms consume the other two.
            if (addIndex == 0) {
                linkedRoomMessageWait.remove(0);
                addIndex = 100;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomChatAdapter != null && mRoomChatAdapter.datas != null && !mRoomChatAdapter.datas.isEmpty()) {
                            // Auto-scrolls only in bottom mode; otherwise it shows the new-message
                            // hint and leaves the position alone.
                            if (rvChatInDown) {
                                rvChat.scrollToPosition(mRoomChatAdapter.datas.size() - 1);
                                tv_new_message.setVisibility(View.GONE);
                            } else {
                                tv_new_message.setVisibility(View.VISIBLE);
                            }
                            if (linkedRoomMessageWait.size() > 0) {
                                linkedRoomMessageWait.remove(0);
                                mHandler.postDelayed(this, 200);
                            } else {
                                addIndex = 0;
                            }
                        }
                    }
                }, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero means no scroll pass is scheduled; 100 marks a pass in progress, so later messages only
     * add to the wait list.
     */
    private int addIndex = 0;

    private List<SocketRoomChatBean> chatPublicList = new ArrayList<>();

    private RoomChatAdapter mRoomChatAdapter;
    /**
     * Set by the scroll listener; decides between auto-scroll and showing tv_new_message when
     * messages arrive.
     */
    private boolean rvChatInDown = true;
    private boolean onScrollStateChanged = false;

    long lastSetTime = 0l;

    private void scrollToBottom() {
        // Records the time of the last scroll request; the jump itself waits 200 ms so freshly
        // added rows are laid out.
        lastSetTime = System.currentTimeMillis();
        rvChat.postDelayed(() -> {
            if (mRoomChatAdapter != null && mRoomChatAdapter.datas != null && !mRoomChatAdapter.datas.isEmpty()) {//滚动到底部
                rvChat.scrollToPosition(mRoomChatAdapter.datas.size() - 1);
            }
        }, 200);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Lifecycle events are forwarded to the game only once it is loaded.
        if (mISudFSTAPP != null) {
            mISudFSTAPP.startMG();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mISudFSTAPP != null) {
            mISudFSTAPP.playMG();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the game also depends on the pauseMGSwitch config flag; when it is off the game
        // keeps running while the activity is paused.
        if (mISudFSTAPP != null && AppConfig.kSudMGCfg.pauseMGSwitch) {
            mISudFSTAPP.pauseMG();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mISudFSTAPP != null) {
            mISudFSTAPP.stopMG();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the game, the EventBus registration, the mic listener, the RTC handler and
        // the voice recorder.
        if (mISudFSTAPP != null) {
            mISudFSTAPP.destroyMG();
        }
        EventBus.getDefault().unregister(this);
        // The listener is cleared only if it still points at this activity, so one set by another
        // owner is kept.
        if (NewRoomManager.getInstance().mMicStatusListener == this) {
            NewRoomManager.getInstance().setMicStatusListener(null);
        }
        if (NewRoomManager.getInstance().getWorkerThread() != null) {
            NewRoomManager.getInstance().getWorkerThread().eventHandler().removeEventHandler(this);
        }
        stopVoiceRecorder();
    }

    @Override
    public void setRoomInfo(RoomInfoBean bean) {
        tv_room_name.setText(bean.getName());
        tv_online.setText(String.valueOf(bean.getOnNum()));
        tv_ID.setText("ID：" + bean.getRoomId());
        // The counter shows players over the game's maxCount, for example 3/6.
        tv_gameNumber.setText("游戏人数：" + bean.getPlayer() + "/" + bean.getGameInfo().maxCount);
        // The label's window position is recorded for notifyGameViewInfo, which places the game's
        // top edge 15 dp below it. A y of 0 means it was not yet laid out, and the fallback is
        // then used.
        tv_gameNumber.getLocationInWindow(tv_gameNumberLocation);
        //缓存当前房间信息
        NewRoomManager.getInstance().setRoomInfo(bean);
        NewRoomManager.getInstance().setLive(true);
        updateSeatList(bean.getSeatList());
    }

    @Override
    public void updateSeatList(List<MicStatus> list) {
        // Seat membership is captured before the refresh; if the user had a seat and the manager's
        // current index is -1 after re-checking, the user is withdrawn from the game.
        boolean isOnMic = NewRoomManager.getInstance().isOnMic(String.valueOf(UserCache.userId));
        NewRoomManager.getInstance().micStatusList.clear();
        NewRoomManager.getInstance().micStatusList.addAll(NewRoomManager.getInstance().getCurrentRoomInfo().getSeatList());
        NewRoomManager.getInstance().checkUserInMic();
        if (isOnMic) {
            if (NewRoomManager.getInstance().getCurrentIndex() == -1) {
                quitAppGame();
            }
        }

        Logger.d("更新麦序==>" + JsonUtil.getJson(list));
        //获取房主
        RoomMaster roomMaster = NewRoomManager.getInstance().getCurrentRoomInfo().getRoomMaster();
        // The list passed in must have at least nine entries, one per seat view. Each seat is
        // redrawn only when its status differs, so unchanged avatars are not reloaded.
        for (int i = 0; i < sparseArray.size(); i++) {
            GameMicView micView = sparseArray.get(i);
            if (!equalsMicStatus(micView.getStatus(), list.get(i))) {
                micView.setUserData(list.get(i));
            }

            // The master badge is hidden when an occupied seat's user is not the room master and
            // shown when it is; empty seats keep their current badge.
            if (micView.tv_master.getVisibility() == View.VISIBLE) {
                if (!micView.isEmpty()) {
                    if (roomMaster.getUserId() != Integer.parseInt(micView.status.userId)) {
                        micView.tv_master.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if (!micView.isEmpty()) {
                    if (roomMaster.getUserId() == Integer.parseInt(micView.status.userId)) {
                        micView.tv_master.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A captain id of 0 or less means no captain. setCaptain is called when a visible
            // marker sits on another user's seat and when a hidden marker belongs to the captain's
            // seat.
            if (micView.iv_captain.getVisibility() == View.VISIBLE) {
                if (!micView.isEmpty()) {
                    if (NewRoomManager.getInstance().getCurrentRoomInfo().getRoomCaptain() > 0 && NewRoomManager.getInstance().getCurrentRoomInfo().getRoomCaptain() != Long.parseLong(micView.status.userId)) {
                        micView.setCaptain();
                    }
                }
            } else {
                if (NewRoomManager.getInstance().getCurrentRoomInfo().getRoomCaptain() > 0 && !micView.isEmpty()) {
                    if (NewRoomManager.getInstance().getCurrentRoomInfo().getRoomCaptain() == Long.parseLong(micView.status.userId)) {
                        micView.setCaptain();
                    }
                }
            }
        }
    }

    @Override
    public void setAppCode(String code) {
        // The code is stored before SDK init because the init success callback reads APP_Code to
        // load the game.
        Log.i(kTag, "login 从接入方服务端获得： Code=" + code);
        APP_Code = code;
        initGameSDK(mContext, "YOUR_SUD_APP_ID", "YOUR_SUD_APP_KEY", false);
    }

    @Override
    public void updateCode(String code) {
        Log.i(kTag, "UpdateCode： Code=" + code);
        // Arrives after onExpireCode asked the presenter for a new login; the fresh code is pushed
        // into the running game.
        APP_Code = code;
        if (mISudFSTAPP != null) {
            mISudFSTAPP.updateCode(APP_Code, null);
        }
    }

    @Override
    public void roomUserInfoSuccess(RoomUserInfo bean) {
        //展示“私信弹窗”的时候，如果聊天弹窗正在显示中，需要更新聊天弹窗状态，不需要再弹个人信息弹窗
        if (mRoomChatPopup != null && mRoomChatPopup.isShow()) {
            mRoomChatPopup.setUserInfo(bean);
        } else {
            userPopup = new RoomUserPopup(mActivity, bean);
            userPopup.setBackgroundColor(Color.TRANSPARENT);
            userPopup.showPopupWindow();
            userPopup.setListener(new RoomUserPopup.onListener() {
                @Override
                public void addFriend(String userId) {
                    // Friend request sent from the current user to the chosen user with type 1.
                    AddFriendWriteBean addFriendWriteBean = new AddFriendWriteBean();
                    addFriendWriteBean.setUserId(String.valueOf(UserCache.userId));
                    addFriendWriteBean.setFriendId(userId);
                    addFriendWriteBean.setType(1);
                    getPresenter().addFriend(addFriendWriteBean);
                }

                @Override
                public void lookUser(String userId) {
                    UserInfoActivity.start(mContext, userId);
                }

                @Override
                public void aTa(String userId, String name) {
                    // Opens the chat input prefilled with "@name " so the message mentions that
                    // user.
                    showRoomInputTextDialog("@" + name + " ");
                }

                @Override
                public void sendGift(RoomUserInfo bean) {
                    showGiftPopup(bean);
                }

                @Override
                public void downMc(int seatId, String userId) {
                    // Leaving one's own seat goes through the room manager; removing someone else
                    // goes to the presenter with operation 3.
                    if (UserCache.userId == Integer.parseInt(userId)) {
                        NewRoomManager.getInstance().leaveMic(seatId);
                    } else {
                        getPresenter().upMcOrDownMc(String.valueOf(seatId), 3, userId);
                    }
                }

                @Override
                public void roomleavelSeat(int seatId, String userId) {
                    if (UserCache.userId == Integer.parseInt(userId)) {
                        NewRoomManager.getInstance().leaveMic(seatId);
                    } else {
                        getPresenter().upMcOrDownMc(String.valueOf(seatId), 3, userId);
                    }
                }


                @Override
                public void upMc(int seatIndex, String userId) {
                    // Moving a user onto a seat uses operation 2, the same code onActivityResult
                    // and the up-mic agree message use.
                    getPresenter().upMcOrDownMc(String.valueOf(seatIndex), 2, userId);
                }


                @Override
                public void stopMc(int seatIndex, int stopType) {
                    // Seat action with state -1 and the popup's stopType as the last argument, the
                    // same call shape the empty-seat menu uses with 1 and 0.
                    getPresenter().lockOrMcOperator(roomId, String.valueOf(seatIndex), -1, 1, stopType);
                }

                @Override
                public void stopSaid(String userId, int type) {//type 说话类型0=文本,1=语音
                    // Type 0 sends relation 2 at once with type 0; any other type first asks for a
                    // duration, and the chosen time becomes the request's type.
                    if (type == 0) {
                        RoomRelationWriteBean roomRelationWriteBean = new RoomRelationWriteBean();
                        roomRelationWriteBean.setFromId(roomId);
                        roomRelationWriteBean.setToId(userId);
                        roomRelationWriteBean.setRelation(2);
                        roomRelationWriteBean.setType(0);
                        roomRelationWriteBean.setUserId(UserCache.userId);
                        getPresenter().roomRelation(roomRelationWriteBean, 2);
                    } else {
                        RoomStopSaidPopup popup = new RoomStopSaidPopup(mContext, 1, getPresenter().mRoomBannedTypeBeanList);
                        popup.showPopupWindow();
                        popup.setListener(new RoomStopSaidPopup.onListener() {
                            @Override
                            public void onClick(int type, int time) {
                                RoomRelationWriteBean roomRelationWriteBean = new RoomRelationWriteBean();
                                roomRelationWriteBean.setFromId(roomId);
                                roomRelationWriteBean.setToId(userId);
                                roomRelationWriteBean.setRelation(2);
                                roomRelationWriteBean.setUserId(UserCache.userId);
                                roomRelationWriteBean.setType(time);
                                getPresenter().roomRelation(roomRelationWriteBean, 2);
                            }
                        });
                    }
                }


                @Override
                public void locationOperator(int seatId, String userId, int state) {//1 封锁 0不封锁
                    // Flips the seat lock: a state of 0 sends 1, any other state sends 0.
                    getPresenter().lockOrMcOperator(roomId, String.valueOf(seatId), state == 0 ? 1 : 0, 0, -1);
                }

                @Override
                public void kickOut(String userId) {
                    // Kicking always asks for a duration first, then sends relation 3 with that
                    // time.
                    RoomStopSaidPopup popup = new RoomStopSaidPopup(mContext, 2, getPresenter().mRoomBannedTypeBeanList);
                    popup.showPopupWindow();
                    popup.setListener(new RoomStopSaidPopup.onListener() {
                        @Override
                        public void onClick(int type, int time) {
                            RoomRelationWriteBean roomRelationWriteBean = new RoomRelationWriteBean();
                            roomRelationWriteBean.setFromId(roomId);
                            roomRelationWriteBean.setToId(userId);
                            roomRelationWriteBean.setRelation(3);
                            roomRelationWriteBean.setUserId(UserCache.userId);
                            roomRelationWriteBean.setType(time);
                            getPresenter().roomRelation(roomRelationWriteBean, 3);
                        }
                    });
                }

                @Override
                public void interact(String userId) {

                }

                @Override
                public void showChatMsg(int userId) {
                    showChatPopup(userId);
                }
            });

        }
    }

    @Override
    public void relationSuccess(int relationType) {
        // After relation 2 the room info is fetched again; after a kick (relation 3) only a toast
        // is shown.
        if (relationType == 2) {
            getPresenter().fetchRoomInfo(roomId);
        } else if (relationType == 3) {
            ToastUtil.show(getString(R.string.room_kick_success));
        }
    }

    @Override
    public void setRecordList(GetChatRecordBean bean) {
        // Chat records are applied only while the private chat popup is open.
        if (mRoomChatPopup != null && mRoomChatPopup.isShow()) {
            mRoomChatPopup.refreshMessage(bean);
        }
    }

    /**
     * Permissions checked before joining the voice channel.
     */
    private String[] mPermission = {
            "android.permission.RECORD_AUDIO",
            "android.permission.MODIFY_AUDIO_SETTINGS"
    };

    @Override
    public void joinChannel(String token) {
        // With both permissions the channel "R_" + roomId is joined using the user id; without
        // them the token is only kept in agoraToken.
        if (PermissionUtil.haveAllPermissions(this, mPermission)) {
            NewRoomManager.getInstance().joinChannel(token, "R_" + roomId, UserCache.userId);
        } else {
            agoraToken = token;
        }
    }

    @Override
    public void showUnreadNum(int unNum) {
        // Zero or less hides the badge and clears its text.
        iv_unread.setVisibility(unNum > 0 ? View.VISIBLE : View.GONE);
        iv_unread.setText(unNum > 0 ? String.valueOf(unNum) : "");
    }

    /**
     * Non-null only while speech capture for the game is running.
     */
    private VoiceRecorder mVoiceRecorder;
    private final VoiceRecorder.CaptureAudioCallBack mVoiceCallBack = new VoiceRecorder.CaptureAudioCallBack() {
        @Override
        public void onVoice(ByteBuffer data, int size) {
            // Recorded audio is handed to the game on the UI thread and dropped if no game is
            // loaded.
            ThreadUtils.postUITask(() -> {
                if (mISudFSTAPP != null) {
                    mISudFSTAPP.pushAudio(data, size);
                }
            });
        }
    };

    private void startVoiceRecorder() {
        try {
            // A second start while recording is ignored, so repeated open requests from the game
            // do not create extra recorders.
            if (mVoiceRecorder == null) {
                mVoiceRecorder = new VoiceRecorder(mVoiceCallBack);
                mVoiceRecorder.start(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopVoiceRecorder() {
        // Safe to call with nothing recording; onDestroy calls it unconditionally.
        if (mVoiceRecorder != null) {
            mVoiceRecorder.stop();
            mVoiceRecorder = null;
        }
    }

    private void initRoomWebSocket() {
        // Without an open shared socket the screen finishes. Otherwise the room is entered and
        // this listener is set on the socket client, turning each handled event into a Message so
        // UI changes happen in mHandler. Callbacks with empty bodies leave those events unhandled
        // here.
        if (WsManagerRoomAndChat.getInstance().ws == null || !WsManagerRoomAndChat.getInstance().ws.isOpen()) {
            finish();
            return;
        }
        //进入聊天室
        ChatRoomManager.enterRoomMessage(roomId);
        WsManagerRoomAndChat.getInstance().ws.setOnRoomListener(new WebSocketRoomAndChatClient.onRoomListener() {
            @Override
            public void roomEnter(SocketRoomEnterBean socketRoomEnterBean) {
                Message msg = Message.obtain();
                msg.what = ROOM_ENTER_HANDLER_MSG;
                msg.obj = socketRoomEnterBean;
                mHandler.sendMessage(msg);
            }

            @Override
            public void roomAudienceLeave(SocketRoomLeavel socketRoomLeavel) {
                //观众离开
                Message msg = Message.obtain();
                msg.what = ROOM_LEAVE_HANDLER_MSG;
                msg.obj = socketRoomLeavel;
                mHandler.sendMessage(msg);
            }


            @Override
            public void roomSendMessageResult(boolean isOk, String tip) {
                // Only failed sends post a message, carrying the server's tip text to be toasted.
                if (!isOk) {
                    //发送消息
                    Message msg = Message.obtain();
                    msg.what = ROOM_CHAT_SEND_MESSAGE_MSG;
                    Bundle bundle = new Bundle();
                    bundle.putString(ROOM_CHAT_SEND_MESSAGE_TAG, tip);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void roomQueueMcListChange(String micId) {

            }

            @Override
            public void roomSendMessageAll(SocketRoomChatBean mSocketChatInfo) {
                //发消息广播
                Message msg = Message.obtain();
                msg.what = ROOM_CHAT_SEND_MESSAGE_ALL_MSG;
                Bundle bundle = new Bundle();
                bundle.putSerializable(ROOM_CHAT_SEND_MESSAGE_ALL_TAG, mSocketChatInfo);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void roomModify() {
                Message msg = Message.obtain();
                msg.what = ROOM_ALL_MODIFY_MSG;
                mHandler.sendMessage(msg);
            }

            @Override
            public void roomSeatListChange(String seatList) {
                // The seat list text is bundled, but the handler fetches a fresh seat list through
                // the presenter instead of parsing it.
                Message msg = Message.obtain();
                msg.what = ROOM_SEAT_LIST_CHANGE_MSG;
                Bundle bundle = new Bundle();
                bundle.putString(ROOM_SEAT_LIST_CHANGE_TAG, seatList);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void roomRedPackage(SocketRoomRedPackageBean redPackage) {

            }

            @Override
            public void roomEnjoy(SocketRoomEnjoyBean enjoy) {
                //表情动作广播
                Message msg = Message.obtain();
                msg.what = ROOM_ENJOY_MSG;
                Bundle bundle = new Bundle();
                bundle.putSerializable(ROOM_ENJOY_TAG, enjoy);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void showGift(PresentAnimationInfo Info) {
                Message msg = Message.obtain();
                msg.what = ROOM_SHOW_GIFT_MSG;
                Bundle bundle = new Bundle();
                bundle.putSerializable(ROOM_SHOW_GIFT_TAG, Info);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void showQueryUpMic(SocketRoomUpMic socketRoomUpMic) {
                Message msg = Message.obtain();
                msg.what = ROOM_UPMIC_MSG;
                msg.obj = socketRoomUpMic;
                mHandler.sendMessage(msg);
            }


            @Override
            public void showBaseGiftAniamtion(PresentAnimationInfo Info) {

            }


            @Override
            public void roomBottleMessage(SocketRoomBottle roomBottle) {
                Message msg = Message.obtain();
                msg.what = ROOM_BOTTLE_MSG;
                msg.obj = roomBottle;
                mHandler.sendMessage(msg);
            }


            @Override
            public void roomPKMessage(SocketPkInfo pkInfo) {

            }

            @Override
            public void roomPersionPKMessage(SocketPersionPkInfo pkInfo) {

            }

            @Override
            public void roomStarBillieMessage(SocketStarBillieInfo starBillieInfo) {

            }


            @Override
            public void showOpenVip(VipGlobal vipGlobal) {

            }

            @Override
            public void clearAllScreen() {

            }

            @Override
            public void roomGameStatus(SocketRoomGameSeat roomGameSeat) {
                Message msg = Message.obtain();
                msg.what = ROOM_UPDATE_GAME_MSG;
                msg.obj = roomGameSeat;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 判断Activity是否Destroy
     *
     * @return true:已经摧毁 false:没有摧毁
     */
    private boolean checkIsFinish() {
        // Treats the screen as finished when the activity reference is missing, it is finishing,
        // or, from API 17, it is destroyed; handlers use this to skip UI work or store messages in
        // chat history.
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
     * Created on the main thread without a looper argument, so it runs on the main looper; every
     * case is wrapped in one try so a bad payload drops only that message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case ROOM_ENTER_HANDLER_MSG:
                        if (tv_online == null) {
                            return;
                        }
                        // The online count is kept in the text view itself: its text is parsed,
                        // incremented and written back.
                        int onNum = Integer.parseInt(tv_online.getText().toString()) + 1;
                        tv_online.setText(onNum + "");
                        SocketRoomEnterBean socketRoomEnterBean = (SocketRoomEnterBean) msg.obj;

                        SocketRoomChatBean socketRoomChatBean = new SocketRoomChatBean();
                        socketRoomChatBean.setAlias(socketRoomEnterBean.getAlias());
                        socketRoomChatBean.setRoomId(socketRoomEnterBean.getRoomId());
                        socketRoomChatBean.setSex(socketRoomEnterBean.getSex());
                        socketRoomChatBean.setUserId(socketRoomEnterBean.getUserId());
                        socketRoomChatBean.setRole(socketRoomEnterBean.getRole());
                        socketRoomChatBean.setMessage(getString(R.string.room_enter));
                        socketRoomChatBean.setVip(socketRoomEnterBean.getVip());
                        // Entry notices become type 5 chat lines built from the entrant's profile
                        // fields.
                        socketRoomChatBean.setMessageType(5);
                        socketRoomChatBean.setSocketRoomEnterBean(socketRoomEnterBean);
                        socketRoomChatBean.setThumbIconURL(socketRoomEnterBean.getThumbIconURL());
                        socketRoomChatBean.setNovice(socketRoomEnterBean.getNovice());
                        socketRoomChatBean.setNameplate(socketRoomEnterBean.getNameplate());

                        // The finish check comes after the online count update, so the count still
                        // changes when the chat line is skipped.
                        if (checkIsFinish()) {
                            return;
                        }
                        addMessage(socketRoomChatBean);

                        break;
                    case ROOM_LEAVE_HANDLER_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        int onlineNum = Integer.parseInt(tv_online.getText().toString()) - 1;
                        tv_online.setText(onlineNum + "");
                        SocketRoomLeavel socketRoomLeavel = (SocketRoomLeavel) msg.obj;
                        // The user's own leave event changes only the count; for others, a
                        // departing seat holder triggers a seat list refresh from the server.
                        if (socketRoomLeavel.userId == UserCache.userId) {
                            return;
                        }
                        for (int i = 0; i < NewRoomManager.getInstance().getMicIndexInfo().statusList.size(); i++) {
                            if (!TextUtils.isEmpty(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(i).userId) && socketRoomLeavel.userId == Long.parseLong(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(i).userId)) {
                                //观众离开
                                getPresenter().roomSeatList(socketRoomLeavel.roomId + "");
                                break;
                            }
                        }
                        break;
                    case ROOM_MASTER_CLOSE_HANDLER_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        break;

                    case ROOM_CHAT_SEND_MESSAGE_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        if (msg.getData() != null) {
                            String errorTip = msg.getData().getString(ROOM_CHAT_SEND_MESSAGE_TAG);
                            ToastUtil.show(errorTip);
                        }
                        break;
                    case ROOM_CHAT_SEND_MESSAGE_ALL_MSG:
                        //发送消息广播监听
                        if (rvChat == null) {
                            return;
                        }
                        if (msg.getData() != null) {
                            SocketRoomChatBean chatBean = (SocketRoomChatBean) msg.getData().getSerializable(ROOM_CHAT_SEND_MESSAGE_ALL_TAG);
                            // When the screen is finishing, broadcast chat is stored in the
                            // manager's chat history instead of the list.
                            if (checkIsFinish()) {
                                NewRoomManager.getInstance().getChatHistory().add(chatBean);
                                return;
                            }
                            addMessage(chatBean);
                        }
                        break;
                    case ROOM_ALL_MODIFY_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        getPresenter().fetchRoomInfo(roomId);
                        break;
                    case ROOM_SEAT_LIST_CHANGE_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        if (msg.getData() != null) {
                            getPresenter().roomSeatList(roomId);
                        }
                        break;
                    case ROOM_ENJOY_MSG:
                        //开心表情动作广播监听
                        if (checkIsFinish()) {
                            return;
                        }
                        if (msg.getData() != null) {
                            SocketRoomEnjoyBean mEnjoy = (SocketRoomEnjoyBean) msg.getData().getSerializable(ROOM_ENJOY_TAG);
                            // Events without a user id or with face type 0 are ignored; the
                            // animation plays on the seat index the manager finds for that user.
                            if (mEnjoy == null || TextUtils.isEmpty(mEnjoy.getUserId()) || mEnjoy.getFaceType() == 0) {
                                return;
                            }
                            int index = NewRoomManager.getInstance().getIndexByAccount(mEnjoy.getUserId());
                            sparseArray.get(index).showEnjoy(RoomFaceManager.getEnjoyData(mContext), mEnjoy);
                        }
                        break;
                    case ROOM_SHOW_GIFT_MSG:
                        //礼物情动作广播监听
                        if (msg.getData() != null) {
                            PresentAnimationInfo mSocketRoomGiftInfoBean = (PresentAnimationInfo) msg.getData().getSerializable(ROOM_SHOW_GIFT_TAG);
                            // A finishing screen only records the gift as a type 6 history entry.
                            if (checkIsFinish()) {
                                SocketRoomChatBean giftBean = new SocketRoomChatBean();
                                giftBean.setGiftInfo(mSocketRoomGiftInfoBean);
                                giftBean.setMessageType(6);
                                NewRoomManager.getInstance().getChatHistory().add(giftBean);
                                return;
                            }
                            // Each gift is queued for a banner and tried right away; a banner
                            // already playing leaves it queued.
                            linkedBlockingQueueNormal.add(mSocketRoomGiftInfoBean);
                            onShowHorizontalAnimation();
                            // The gift_game_effect preference, flipped by showOrHideGift, turns
                            // full-screen gift effects off when true.
                            if (!SharedPreferenceUtil.getBoolean("gift_game_effect")) {
                                if (!TextUtils.isEmpty(mSocketRoomGiftInfoBean.boxAnimation)) {
                                    String img = mSocketRoomGiftInfoBean.boxAnimation;
                                    // The box animation plays from a JSON copy of the gift whose
                                    // dynamicPicture is replaced, so the original bean keeps its
                                    // own animation URL for the next step.
                                    PresentAnimationInfo info1 = (PresentAnimationInfo) JsonUtil.getBean(JsonUtil.getJson(mSocketRoomGiftInfoBean), PresentAnimationInfo.class);
                                    info1.dynamicPicture = img;
                                    presentManager.showPresentAnimation(info1);
                                }

                                if (!TextUtils.isEmpty(mSocketRoomGiftInfoBean.dynamicPicture)) {
                                    presentManager.showPresentAnimation(mSocketRoomGiftInfoBean);
                                }
                            }
                            addGiftMessage(mSocketRoomGiftInfoBean);
                        }
                        break;
                    case ROOM_KICKOUT_MSG:
                        //用户T出房间
                        finish();
                        break;
                    case ROOM_UPMIC_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        SocketRoomUpMic mic = (SocketRoomUpMic) msg.obj;
                        showQueryUpMic(mic);
                        break;
                    case ROOM_UPMIC_AGREE_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        SocketRoomUpMicAgree agree = (SocketRoomUpMicAgree) msg.obj;
                        // A seat id of -1 is sent as an empty seat string; the user moves up with
                        // operation 2.
                        getPresenter().upMcOrDownMc(agree.seatId != -1 ? agree.seatId + "" : "", 2, agree.targetUserId + "");
                        break;
                    case ROOM_WHEEL_MSG:
                        //房间转盘
                        SocketRoomWheel roomWheel = (SocketRoomWheel) msg.obj;
                        SocketRoomChatBean roomWheelChatBean = new SocketRoomChatBean();
                        roomWheelChatBean.setSocketRoomWheel(roomWheel);
                        // Wheel results become type 82 chat lines, or history entries when the
                        // screen is finishing.
                        roomWheelChatBean.setMessageType(82);
                        if (checkIsFinish()) {
                            NewRoomManager.getInstance().getChatHistory().add(roomWheelChatBean);
                            return;
                        }
                        addMessage(roomWheelChatBean);
                        break;
                    case ROOM_BOTTLE_MSG:
                        //房间瓶子
                        SocketRoomBottle roomBottle = (SocketRoomBottle) msg.obj;
                        SocketRoomChatBean roomBottleBean = new SocketRoomChatBean();
                        roomBottleBean.setSocketRoomBottle(roomBottle);
                        // Bottle results become type 83 chat lines, or history entries when the
                        // screen is finishing.
                        roomBottleBean.setMessageType(83);
                        if (checkIsFinish()) {
                            NewRoomManager.getInstance().getChatHistory().add(roomBottleBean);
                            return;
                        }
                        addMessage(roomBottleBean);
                        break;
                    case ROOM_UPDATE_GAME_MSG:
                        SocketRoomGameSeat starBillie = (SocketRoomGameSeat) msg.obj;
                        // Game seat events update the player counter and the cached captain; the
                        // seat list is replaced and redrawn only when the event carries a
                        // non-empty list.
                        tv_gameNumber.setText("游戏人数：" + starBillie.player + "/" + NewRoomManager.getInstance().getCurrentRoomInfo().getGameInfo().maxCount);
                        NewRoomManager.getInstance().getCurrentRoomInfo().setRoomCaptain(starBillie.captain);
                        if (starBillie.mMicStatusList != null && starBillie.mMicStatusList.size() > 0) {
                            NewRoomManager.getInstance().getCurrentRoomInfo().setSeatList(starBillie.mMicStatusList);
                            updateSeatList(starBillie.mMicStatusList);
                        }

                        break;
                    default:
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void reportRoom() {
        ReportActivity.start(mContext, roomId, "REPORT_ROOM");
    }

    @Override
    public void clearHistory() {
        // Clears the adapter's data and refreshes, emptying the visible chat.
        mRoomChatAdapter.datas.clear();
        mRoomChatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOrHideGift() {
        // Stores the opposite of the current flag; true hides full-screen gift effects.
        boolean showOrHide = !SharedPreferenceUtil.getBoolean("gift_game_effect");
        SharedPreferenceUtil.saveBoolean("gift_game_effect", showOrHide);
    }

    /**
     * Accumulates the receivers of every gift line added to the chat.
     */
    public List<ESRoomUserInfo> receiversTemp = new ArrayList<>();
    int tempIndex = 0;

    private void addGiftMessage(PresentAnimationInfo bean) {
        SocketRoomChatBean socketRoomChatBean = new SocketRoomChatBean();
        socketRoomChatBean.setGiftInfo(bean);
        socketRoomChatBean.setMessageType(6);
        addMessage(socketRoomChatBean);
        receiversTemp.addAll(bean.receivers);
    }

    private void showQueryUpMic(SocketRoomUpMic bean) {
        RoomQueryUpMicPopup popup = new RoomQueryUpMicPopup(mActivity, bean);
        popup.setBackgroundColor(Color.TRANSPARENT);
        popup.showPopupWindow();
        // Outside taps cannot dismiss the up-mic invitation; the user must answer it.
        popup.setOutSideDismiss(false);
    }

    private PresentAnimationManager presentManager;

    public void showEnjoyPopup() {
        // The enjoy popup gets the user's seat status when seated and null when the current index
        // is -1.
        int index = NewRoomManager.getInstance().getCurrentIndex();
        RoomEnjoyPopup enjoyPopup = new RoomEnjoyPopup(mContext, roomId,
                index == -1 ? null : NewRoomManager.getInstance().checkUserInMic(String.valueOf(UserCache.userId)));
        new XPopup.Builder(mContext).enableDrag(false).asCustom(enjoyPopup).show();
    }

    public void showGiftPopup(RoomUserInfo bean) {
        // Opening the gift panel hides any repeat-send panel still counting down.
        if (rl_lian_song.getVisibility() == View.VISIBLE) {
            rl_lian_song.setVisibility(View.GONE);
        }
        // The gift popup is built once and reused; later openings only update the target user with
        // setViewData.
        if (mRoomGiftPopup == null) {
            mRoomGiftPopup = new RoomGiftPopup(this, roomId, bean);
            mRoomGiftPopup.setBackgroundColor(Color.TRANSPARENT);
            mRoomGiftPopup.showPopupWindow();
            mRoomGiftPopup.setAdjustInputMethod(false);
            mRoomGiftPopup.setListener(new RoomGiftPopup.onListener() {
                @Override
                public void giveGiftNotify(RoomGiveGiftWriteBean roomGiveGiftWriteBean) {
                    // After a send, the panel closes and the repeat-send panel appears for the
                    // same gift.
                    mRoomGiftPopup.dismiss();
                    showGiftAgainPop(roomGiveGiftWriteBean);
                }
            });
        } else {
            mRoomGiftPopup.showPopupWindow();
            mRoomGiftPopup.setViewData(bean);
        }
    }

    private void showGiftAgainPop(RoomGiveGiftWriteBean roomGiveGiftWriteBean) {
        //显示连送进度条
        if (rl_lian_song == null || rl_lian_song.getVisibility() == View.VISIBLE) {
            return;
        }
        // The gift request is kept as JSON so each repeat sends a fresh copy of the original
        // request.
        String giftJson = JsonUtil.getJson(roomGiveGiftWriteBean);
        rl_lian_song.setVisibility(View.VISIBLE);
        lian_song_progress.startProgress(0, 3000);
        lian_song_progress.setListener(new CircleWithRedBoradeProgressBar.onListener() {
            @Override
            public void countDownEnd() {
                // The panel hides when the countdown ends, unless a repeat click is running at
                // that moment.
                if (!isShow) {
                    rl_lian_song.setVisibility(View.GONE);
                    isShow = false;
                }
            }
        });
        rl_lian_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()) {
                    // A repeat click restarts the 0 to 3000 countdown and sends the same gift
                    // again through the gift popup.
                    isShow = true;
                    lian_song_progress.cancel();
                    lian_song_progress.startProgress(0, 3000);
                    RoomGiveGiftWriteBean roomGiveGiftWriteBean = (RoomGiveGiftWriteBean) JsonUtil.getBean(giftJson, RoomGiveGiftWriteBean.class);
                    mRoomGiftPopup.sendGift(roomGiveGiftWriteBean);
                    isShow = false;
                }
            }
        });
    }

    private void showEmptyMicDialog(View view, int seatIndex, int isMcStatus, int isLockStatus) {
        final PopupWindow mPopupWindow = new PopupWindow(mContext);
        // The menu is a fifth of the screen wide and as tall as its content.
        int w = (int) (ScreenUtils.getScreenWidth(mContext) / 5.0);//屏幕宽度的五分之一
        mPopupWindow.setWidth(w);//设置宽度
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//高度自适应
        View popView = getLayoutInflater().inflate(R.layout.popup_room_empty_mic, null);
        mPopupWindow.setContentView(popView);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        RecyclerView rv_item = popView.findViewById(R.id.rv_item);
        rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        List<String> isList = new ArrayList<>();
        EmptyMicAdapter adapter;
        // The menu offers "take seat" only when the user holds no seat. Its second entry depends
        // on isMcStatus alone: lock when it is 0 and unban when it is not, whatever isLockStatus
        // holds.
        if (isLockStatus == 0 && isMcStatus == 0) {
            if (!NewRoomManager.getInstance().isOnMic()) {
                isList.add(getString(R.string.room_popup_up_mc));
            }
            isList.add(getString(R.string.room_popup_stop_mc));
        } else if (isLockStatus != 0 && isMcStatus == 0) {
            if (!NewRoomManager.getInstance().isOnMic()) {
                isList.add(getString(R.string.room_popup_up_mc));
            }
            //只封锁
            isList.add(getString(R.string.room_popup_stop_mc));
        } else if (isLockStatus == 0 && isMcStatus != 0) {
            if (!NewRoomManager.getInstance().isOnMic()) {
                isList.add(getString(R.string.room_popup_up_mc));
            }
            //禁麦
            isList.add(getString(R.string.room_unban_mic));
        } else {
            if (!NewRoomManager.getInstance().isOnMic()) {
                isList.add(getString(R.string.room_popup_up_mc));
            }
            isList.add(getString(R.string.room_unban_mic));
        }

        adapter = new EmptyMicAdapter(this, isList);
        rv_item.setAdapter(adapter);
        adapter.setOnItemClickListener(new QuickListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                String lock = isList.get(position);
                String indexStr = String.valueOf(seatIndex);
                // Entries are matched by their label text, so labels and actions must come from
                // the same string resources.
                if (lock.equals(getString(R.string.room_popup_up_mc))) {
                    getPresenter().takeMic(seatIndex, UserCache.userId);
                } else if (lock.equals(getString(R.string.room_popup_stop_mc))) {
                    getPresenter().lockOrMcOperator(roomId, indexStr, -1, 1, 1);
                } else if (lock.equals(getString(R.string.room_unban_mic))) {
                    getPresenter().lockOrMcOperator(roomId, indexStr, -1, 1, 0);
                }

                mPopupWindow.dismiss();
            }
        });

        if (Build.VERSION.SDK_INT >= 19) {
            // Centers the menu over the seat, taking a seat width as (screen width - 20 dp) / 9.
            // Example: 1080 px screen, 20 dp = 60 px and w = 216, so half a seat is (int)(1020 / 9
            // / 2) = 56 and the offset is -(int)(108 - 56) = -52 px.
            int offset = -(int) (w / 2.0 - (int) ((ScreenUtils.getScreenWidth(mContext) - PXUtil.dip2px(20)) / 9.0 / 2.0));//居中显示时xoff
            mPopupWindow.showAsDropDown(view, offset, -PXUtil.dip2px(15), Gravity.CENTER_HORIZONTAL);
        }


    }

    public void showChatPopup(int i) {
        // A new popup replaces the reference each time; roomUserInfoSuccess and setRecordList look
        // at this reference to decide where data goes.
        mRoomChatPopup = new RoomChatBottomPopup(mContext, i);
        new XPopup.Builder(mContext).enableDrag(false).moveUpToKeyboard(false).asCustom(mRoomChatPopup).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomUnReadNum(RoomUnReadNum num) {
        // Any unread-count event causes a fresh count request to the presenter.
        getPresenter().getChatUnread();
    }

    @Override
    public void onBackPressed() {
        // Captain status only changes the dialog text here; confirming always quits the game and
        // the room.
        int isCaptain = NewRoomManager.getInstance().getCurrentRoomInfo().getRoomCaptain() == UserCache.userId ? 1 : 0;
        ConfirmNoTitleDialog chargeDialog = new ConfirmNoTitleDialog(getActivity_());
        chargeDialog.show(R.id.dialog_exit, isCaptain == 1 ? "是否要结束游戏?" : "是否要退出游戏?", "取消", "确定", null);
        chargeDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int id, Object data) {
                //退出游戏并离开房间
                quitAppGame();
                NewRoomManager.getInstance().setLive(false);
                NewRoomManager.getInstance().setInRoom(false);
                NewRoomManager.getInstance().setRoomId("");
                finish();
                // Moves the shared debounce timestamp 1.5 s into the future, past the delayed room
                // exit.
                StringUtils.lastClickTime = System.currentTimeMillis() + 1500;
                // One second later the room id is set back on the manager just before quitRoom
                // runs.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NewRoomManager.getInstance().setRoomId(roomId);
                        NewRoomManager.getInstance().quitRoom();
                    }
                }, 1000);

            }

            @Override
            public void cancel(int id, Object data) {

            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the up-mic request with extras is used; the int user id is turned
        // into a string and sent with operation 2.
        if (Activity.RESULT_OK == resultCode && ((requestCode == KEY_UP_MC_REQUEST_CODE) && data != null)) {
            if ((data != null) && (data.getExtras() != null)) {
                String userId = data.getExtras().getInt("userId") + "";
                String mSeatId = data.getExtras().getString("seatId");
                getPresenter().upMcOrDownMc(mSeatId, 2, userId);
            }
        }
    }

    /**
     * 取消准备游戏
     */
    public void notifyAppCommoCancelReadyGame() {
        try {
            // Tells the game the user is no longer ready, then reports status 1; if the game call
            // throws, the report is skipped.
            JSONObject dataJson = new JSONObject();
            dataJson.put("isReady", false);
            String data = dataJson.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_ready", data, null);
            getPresenter().reportMsg(1);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }


    /**
     * 取消加入游戏
     */
    public void notifyAppCommoCancelJoinInGame() {
        try {
            // Tells the game the user leaves; status 0 is reported even when the game call failed,
            // since the first catch only prints.
            JSONObject dataJson = new JSONObject();
            dataJson.put("isIn", false);
            String data = dataJson.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_in", data, null);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        try {
            getPresenter().reportMsg(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void quitAppGame() {
        Logger.d("quitAppGame==>");
        // A ready user first cancels ready, then leaves; others only leave.
        if (getLatestMgCommonPlayerReadyState(UserCache.userId)) {
            //取消准备状态
            notifyAppCommoCancelReadyGame();
            //取消加入游戏
            notifyAppCommoCancelJoinInGame();
        } else {
            notifyAppCommoCancelJoinInGame();
        }
    }

    //关闭房间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishRoomEvent(FinishRoomEvent event) {
        // Closing the room quits it on the manager before the screen finishes; the view-only event
        // below finishes without quitting.
        NewRoomManager.getInstance().quitRoom();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishRoomViewEvent(FinishRoomViewEvent event) {
        finish();
    }

    @Override
    public void doRegisterSubViews() {
    }

    //点击麦位：队长可结束游戏、踢人或转让队长，空麦位可加入游戏
    private final MicSeatClickListener mMicMicSeatClickListener = new MicSeatClickListener() {
        // The captain state comes from the game SDK for the current user; each dialog button maps
        // to one app-to-game notification.
        @Override
        public void onClick(String userId) {
            AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
            if (getLatestMgCommonPlayerCaptainState()) {
                if (String.valueOf(UserCache.userId).equals(userId)) {
                    builder.setTitle("结束游戏");
                    builder.setMessage("是否结束游戏？");
                    builder.setPositiveButton("结束游戏", (dialog, which) -> notifyAppCommonSelfEnd());
                    builder.setNegativeButton("取消", null);
                } else {
                    builder.setTitle("踢人或者转让队长");
                    builder.setMessage("是否踢出或者转让队长给：" + userId + "?");
                    builder.setPositiveButton("踢掉用户", (dialog, which) -> notifyAppCommonSelfKick(userId));
                    builder.setNegativeButton("转让队长", (dialog, which) -> notifyAppCommonSelfCaptain(userId));
                    builder.setNeutralButton("取消", null);
                }
            } else {
                builder.setTitle("模拟平台转让队长");
                builder.setMessage("是否转让队长给：" + userId + "?");
                builder.setPositiveButton("转让队长", (dialog, which) -> notifyAppCommonSelfCaptain(userId));
                builder.setNegativeButton("取消", null);
            }
            builder.show();
        }

        @Override
        public void onEmptyClick(int seatIndex) {
            // An empty seat tap joins the game at that seat only when the user is not already in.
            if (!getLatestMgCommonPlayerInState(UserCache.userId)) {
                notifyAppCommonSelfIn(true, seatIndex);
            }
        }
    };

    /**
     * Game SDK callback object passed to loadMG; every state callback must answer through its
     * state handle so the game can continue.
     */
    private final ISudFSMMG mISudFSMMG = new ISudFSMMG() {
        /**
         * 设置游戏日志监听，方便接入方可以看到更多调试日志
         * @param log
         */
        @Override
        public void onGameLog(String log) {
            Log.w(kTag, log);
        }

        /**
         * 游戏开始
         */
        @Override
        public void onGameStarted() {
            //游戏开始，设置键盘模式为调整大小并始终隐藏软键盘，防止游戏自身弹出软键盘时界面被整体顶起
            GameActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        /**
         * 游戏销毁
         */
        @Override
        public void onGameDestroyed() {
        }

        /**
         * 登录code过期时的回调 需要用户重新登录游戏，以下是重新登录的范例
         * @param stateHandle
         * @param code
         */
        @Override
        public void onExpireCode(ISudFSMStateHandle stateHandle, String code) {
            //登录code过期，重新获取code
            getPresenter().gameLogin(false);
            // A new login code is requested through the presenter and arrives later in updateCode;
            // the handle is answered at once with an empty object.
            stateHandle.success("{}");
        }

        /**
         * 游戏初始获取View的大小，游戏渲染View时需要
         * @param statehandle
         * @param dataJson
         */
        @Override
        public void onGetGameViewInfo(ISudFSMStateHandle statehandle, String dataJson) {
            // If the container is already measured the size goes back immediately; otherwise the
            // answer waits for the first global layout.
            FrameLayout mGameContainerView = (FrameLayout) findViewById(R.id.game_container);
            int gameContainerWidth = mGameContainerView.getMeasuredWidth();
            int gameContainerHeight = mGameContainerView.getMeasuredHeight();
            if (gameContainerWidth > 0 && gameContainerHeight > 0) {
                notifyGameViewInfo(statehandle, gameContainerWidth, gameContainerHeight);
            } else {
                mGameContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call so the game gets exactly
                        // one answer per request.
                        mGameContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int gameContainerWidth = mGameContainerView.getMeasuredWidth();
                        int gameContainerHeight = mGameContainerView.getMeasuredHeight();
                        notifyGameViewInfo(statehandle, gameContainerWidth, gameContainerHeight);
                    }
                });
            }

        }

        /**
         * 获取游戏配置 游戏SDK 会根据里面的配置去做出相应的调整
         * @param statehandle
         * @param data
         */
        @Override
        public void onGetGameCfg(ISudFSMStateHandle statehandle, String data) {
            // Game mode 1 with the ping, version and lobby player UI parts hidden; a JSON error
            // sends whatever was built so far.
            JSONObject gameCfgObj = new JSONObject();
            try {
                gameCfgObj.put("gameMode", 1);

                JSONObject uiCfg = new JSONObject();

                JSONObject ping = new JSONObject();
                ping.put("hide", true);
                uiCfg.put("ping", ping);

                JSONObject version = new JSONObject();
                version.put("hide", true);
                uiCfg.put("version", version);

                JSONObject lobby_players = new JSONObject();
                lobby_players.put("hide", true);
                uiCfg.put("lobby_players", lobby_players);

                gameCfgObj.put("ui", uiCfg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String gameCfg = gameCfgObj.toString();
            Log.d(kTag, "onGetGameCfg:" + gameCfg);
            statehandle.success(gameCfg);
        }

        /**
         * 游戏向上层获取游戏view信息
         *
         * @param statehandle        回调handle，回调结果给到游戏
         * @param gameContainerWidth 游戏view的宽
         * @param gameContainerHeight 游戏view的高
         */
        private void notifyGameViewInfo(ISudFSMStateHandle statehandle, int gameContainerWidth, int gameContainerHeight) {
            // Reports the container size plus insets that keep the game out of the header and
            // bottom area: left and right 0, bottom 200 dp.
            try {
                JSONObject dataJson = new JSONObject();
                dataJson.put("ret_code", 0);
                dataJson.put("ret_msg", "success");

                JSONObject sizeObj = new JSONObject();
                sizeObj.put("width", gameContainerWidth);
                sizeObj.put("height", gameContainerHeight);
                dataJson.put("view_size", sizeObj);

                JSONObject gameRectObj = new JSONObject();
                gameRectObj.put("left", 0);
                // Top inset is 15 dp below the game-number label, or 140 dp when its position is
                // unknown. Example: label y 300 px at density 3 gives 345 px.
                int top = tv_gameNumberLocation[1] > 0 ? (tv_gameNumberLocation[1] + PXUtil.dip2px(15)) : PXUtil.dip2px(140);
                gameRectObj.put("top", top);
                gameRectObj.put("right", 0);
                gameRectObj.put("bottom", PXUtil.dip2px(GameActivity.this, 200));
                dataJson.put("view_game_rect", gameRectObj);

                String data = dataJson.toString();
                Log.d(kTag, "notifyGameViewInfo:" + data);
                statehandle.success(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * 游戏状态变化监听
         * @param statehandle
         * @param state
         * @param data
         */
        @Override
        public void onGameStateChange(ISudFSMStateHandle statehandle, String state, String data) {
            // Public message events are not counted by addPublicMsgGameState; each handled state
            // has its own handler, and the game gets a success reply after dispatch.
            Log.d(kTag, "onGameStateChange state:" + state + "--dataJson:" + data);
            if (!state.equals("mg_common_public_message")) {
                addPublicMsgGameState(state, data);
            }

            switch (state) {
                case "mg_common_public_message":
                    //聊天消息获取
                    handleMgCommonPublicMessage(data);
                    break;
                case "mg_common_key_word_to_hit":
                    //谁能点歌，即刻更新界面
                    //修改状态
                    handleMgCommonKeyWordToHit(data);
                    break;
                case "mg_common_game_asr":
                    handleMgCommonGameASR(data);
                    break;

                case "mg_common_self_microphone":
                    handleMgCommonSelfMicroPhone(data);
                    break;
                case "mg_common_self_headphone":
                    handleMgCommonSelfHeadPhone(data);
                    break;
                default:
                    break;
            }
            // The reply is sent after the handler, whose own errors are caught inside it.
            statehandle.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}");
        }

        /**
         * 玩家状态改变
         * @param statehandle
         * @param userId
         * @param state
         * @param data
         */
        @Override
        public void onPlayerStateChange(ISudFSMStateHandle statehandle, String userId, String state, String data) {
            // Every player state is counted, then dispatched; unknown states only get the success
            // reply.
            Log.d(kTag, "onPlayerStateChange userId:" + userId + "--state:" + state + "--dataJson:" + data);
            addPublicMsgPlayerState(userId, state, data);
            switch (state) {
                //是否加入游戏
                case "mg_common_player_in":
                    handleMgCommonPlayerIn(userId, data);
                    break;
                    //准备与取消
                case "mg_common_player_ready":
                    handleMgCommonPlayerReady(userId, data);
                    break;
                    //是否是队长
                case "mg_common_player_captain":
                    handleMgCommonPlayerCaptain(userId, data);
                    break;
                case "mg_common_player_playing":
                    handleMgCommonPlayerPlaying(userId, data);
                    break;
                case "mg_dg_selecting":
                    handleMgDgSelecting(userId);
                    break;
                case "mg_dg_painting":
                    handleMgDgPainting(userId, data);
                    break;
                case "mg_dg_erroranswer":
                    handleMgDgErrorAnswer(userId, data);
                    break;
                case "mg_dg_totalscore":
                    handleMgDgTotalScore(userId, data);
                    break;
                case "mg_dg_score":
                    handleMgDgScore(userId, data);
                    break;
                default:
                    break;
            }
            statehandle.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}");
        }
    };

    /**
     * Window x and y of the game-number label, filled by setRoomInfo; y stays 0 until the view has
     * a real position.
     */
    int[] tv_gameNumberLocation = {0, 0};

    private void showRoomInputTextDialog(final String content) {
        // The dialog is created once with this activity as callback; content prefills the text,
        // for example "@name ".
        if (roomInputTextDialog == null) {
            roomInputTextDialog = new RoomInputTextDialog(this);
            roomInputTextDialog.setCallback(this);
        }
        roomInputTextDialog.show(content);
        // The 100-character input limit is set again on every show.
        roomInputTextDialog.mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    @Override
    public void sendText(String message) {

        // A message id is made from the user id and stored under ROOM_MESSAGE_ID before the text
        // goes to the chat room.
        String messageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
        SharedPreferenceUtils.getInstance(mContext).put("ROOM_MESSAGE_ID", messageId);

        ChatRoomManager.sendText(roomId, message, messageId);
        KeyboardUtil.hideSoftInput(roomInputTextDialog.mEditText);
        // Only these two game ids accept chat as guesses, and only while a keyword is active and
        // the message is non-empty.
        boolean hasKeyWord = (mMGID == 1461228410184400899l || mMGID == 1468091457989509190l);

        if (hasKeyWord) {
            if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(mKeyWord)) {
                handleAppCommonSelfTextHit(message);
            }
        }

    }

    private RoomInputTextDialog roomInputTextDialog;//软键盘（不带高斯模糊）

    private void showChatListPopup() {
        // The chat list popup is created once and reshown afterwards.
        if (mRoomChatListPopup == null) {
            mRoomChatListPopup = new RoomChatListPopup(mContext);
            mRoomChatListPopup.setBackgroundColor(Color.TRANSPARENT);
            mRoomChatListPopup.showPopupWindow();
            mRoomChatListPopup.setAdjustInputMethod(false);
        } else {
            mRoomChatListPopup.showPopupWindow();
        }
    }

    /**
     * 修改本地麦克风状态
     */
    @Override
    public void updateLocalMicStatus(boolean muteLocalAudioStream, boolean enableLocalAudio) {
        // The mute flag drives the microphone icon, while the enable flag decides whether the
        // button can be pressed at all.
        setMicMuteStatus(muteLocalAudioStream);
        ivBottomVoice.setEnabled(enableLocalAudio);
    }


    @Override
    public void sendMicToServer(SerMicIndexInfo mSelfMicInfo) {
        // Passes the user's seat info from the room manager straight to the presenter.
        getPresenter().sendMicToServer(mSelfMicInfo);
    }

    @Override
    public void updateBottomTools() {
        try {
            // The microphone button shows only while the user holds a seat.
            if (NewRoomManager.getInstance().getCurrentIndex() == -1) {
                ivBottomVoice.setVisibility(View.GONE);
            } else {
                ivBottomVoice.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateMicView(MicIndexInfo bean) {
        try {
            Logger.d("更新麦序UI");
            // Seats are redrawn in list order from index 0, then the manager's current index is
            // recomputed from the user's account.
            for (int i = 0; i < bean.statusList.size(); i++) {
                sparseArray.get(i).setUserData(bean.statusList.get(i));
            }

            NewRoomManager.getInstance().setCurrentIndex(NewRoomManager.getInstance().getIndexByAccount(String.valueOf(UserCache.userId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Logger.e("onJoinChannelSuccess==>" + channel + ",uid=" + uid + ",elapsed=" + elapsed);
        // Marks the call as joined; a held-back token triggers a seat check so the user's seat
        // state is applied.
        NewRoomManager.getInstance().isIncall = true;
        if (!TextUtils.isEmpty(agoraToken)) {
            NewRoomManager.getInstance().checkUserInMic();
        }

    }

    @Override
    public void onUserOffline(int uid, int reason) {
        Logger.e("onUserOffline==>" + uid + ",reason" + reason);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        Logger.e("onUserJoined==>" + uid + ",elapsed" + elapsed);
        // Same handling as a successful join: the call is marked active and a held token re-runs
        // the seat check.
        NewRoomManager.getInstance().isIncall = true;
        if (!TextUtils.isEmpty(agoraToken)) {
            NewRoomManager.getInstance().checkUserInMic();
        }
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        Logger.e("onUserMuteAudio==>" + uid + ",muted" + muted);
    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
        Logger.e("onAudioMixingStateChanged==>" + state + ",errorCode" + errorCode);
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // For this game id, volume ripples are not drawn while the user is playing.
        if (mMGID == 1472142747708284929l) {
            if (getLatestMgCommonPlayerState(UserCache.userId)) {
                return;
            }
        }

        for (int i = 0; i < sparseArray.size(); i++) {
            GameMicView micView = sparseArray.get(i);
            // Each seat gets its ripple update through runOnUiThread, so this works when called
            // from the RTC callback thread; setMicMuteStatus calls it with no speakers and zero
            // volume.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    micView.showRipper2(speakers, totalVolume);
                }
            });

        }
    }

    AnimatorSet animSet;
    /**
     * Built in doInitViews and reused to decode every .svga gift.
     */
    private SVGAParser mParser;//SVGA动画

    @Override
    public void onShowSVGA(PresentAnimationInfo bean, int giftNum) {
        // Each branch below ends by clearing the showing flag and polling the next gift; an empty
        // URL does this at once.
        if (TextUtils.isEmpty(bean.dynamicPicture)) {
            presentManager.setShowing(false);
            presentManager.poll();
            return;
        }

        // The format comes from the URL: ending .svga is checked first, then any URL containing
        // .png, then ending .mp4, and anything else is skipped.
        if (bean.dynamicPicture.endsWith(".svga")) {
            try {
                full_animation.setClearsAfterDetached(true);
                mParser.decodeFromURL(new URL(bean.dynamicPicture), new SVGAParser.ParseCompletion() {
                    @RequiresApi(api = Build.VERSION_CODES.P)
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        if (full_animation != null) {
                            full_animation.setVisibility(View.VISIBLE);
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            full_animation.setImageDrawable(drawable);
                            full_animation.startAnimation();
                        }

                        full_animation.setCallback(new SVGACallback() {
                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onFinished() {
                                if (full_animation != null) {
                                    full_animation.setVisibility(View.GONE);
                                    presentManager.setShowing(false);
                                    presentManager.poll();
                                }

                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onStep(int i, double v) {

                            }
                        });
                    }

                    @Override
                    public void onError() {
                        if (full_animation != null) {
                            full_animation.setVisibility(View.GONE);
                            presentManager.setShowing(false);
                            presentManager.poll();
                        }
                    }
                }, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bean.dynamicPicture.contains(".png")) {
            // Static images stay up for 500 ms before the queue moves on.
            full_img.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    full_img.setVisibility(View.GONE);
                    presentManager.setShowing(false);
                    presentManager.poll();
                }
            }, 500);//毫秒数
            ImageLoad.loadImage(mContext, bean.dynamicPicture, full_img, -1);

        } else if (bean.dynamicPicture.endsWith(".mp4")) {
            vv_full_animation.setVisibility(View.VISIBLE);
            vv_full_animation.setVideoURI(Uri.parse(bean.dynamicPicture));
            vv_full_animation.requestFocus();
            vv_full_animation.start();
            //播放完毕
            vv_full_animation.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    vv_full_animation.setVisibility(View.GONE);
                    // The player passed to the callback is released once playback completes.
                    mediaPlayer.release();
                    presentManager.setShowing(false);
                    presentManager.poll();
                }
            });

            //监听播放过程中的错误事件，捕捉错误信息
            vv_full_animation.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    vv_full_animation.stopPlayback(); //播放错误
                    Logger.d("播放失败" + i + "," + i1);
                    presentManager.setShowing(false);
                    presentManager.poll();
                    vv_full_animation.setVisibility(View.GONE);
                    // Returning true marks the error handled, so the completion listener does not
                    // also run and poll the queue a second time.
                    return true;
                }
            });

        } else {
            presentManager.setShowing(false);
            presentManager.poll();
        }
    }

    public void onShowHorizontalAnimation() {
        // Fills the first free banner, then the second, from the head of the queue; each banner's
        // end callback hides it and calls this again. Example: three gifts queued show two at
        // once, and the third starts when one ends.
        if (linkedBlockingQueueNormal.size() > 0) {
            if (horizontalAnimationView.getVisibility() != View.VISIBLE) {
                Logger.d("horizontalAnimationView==>1");
                horizontalAnimationView.setVisibility(View.VISIBLE);
                horizontalAnimationView.showAnimation(linkedBlockingQueueNormal.get(0), new HorizontalAnimationView.AnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        horizontalAnimationView.setVisibility(View.GONE);
                        onShowHorizontalAnimation();
                    }
                });
                linkedBlockingQueueNormal.remove(0);
            }
        }
        if (linkedBlockingQueueNormal.size() > 0) {
            if (horizontalAnimationView2.getVisibility() != View.VISIBLE) {
                Logger.d("horizontalAnimationView==>2");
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
     * Created on first use from the room manager's RTC engine.
     */
    private IAudioEffectManager manager;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playAudioEffect(AudioEffectEvent event) {
        if (manager == null) {
            manager = NewRoomManager.getInstance().rtcEngine().getAudioEffectManager();
        }

        // Plays the effect once (loop count 0) at pitch 1.0, centered pan and gain 100, with
        // publish set so remote users in the channel hear it too.
        manager.playEffect(event.soundId, event.filePath, 0, 1.0, 0.0, 100.0, true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserDataEvent(UpdateUserDataEvent event) {
        // Only a seated user's seat is updated, copying the new avatar and nickname into the seat
        // status and redrawing it.
        if (NewRoomManager.getInstance().getCurrentIndex() > -1) {
            NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getCurrentIndex()).thumbIconUrl = UserCache.userInfo.getThumbIconUrl();
            NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getCurrentIndex()).nickName = UserCache.userInfo.getNickName();
            sparseArray.get(NewRoomManager.getInstance().getCurrentIndex()).setUserData(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getCurrentIndex()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateRoomEvent(UpdateRoomEvent event) {
        // Room info is refetched only when the manager has a room id and is marked in-room.
        if (!TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId()) && NewRoomManager.getInstance().isInRoom()) {
            getPresenter().fetchRoomInfo(NewRoomManager.getInstance().getRoomId());
        }
    }

    private void speakerMute(boolean isMute) {
        Logger.d("设置扬声器是否静音" + isMute);
        // The manager mutes audio and the icon follows the same flag.
        NewRoomManager.getInstance().speakerMute(isMute);
        setSpeakerMuteStatus(isMute);
    }

    private void setMicMuteStatus(boolean isMute) {
        if (isMute) {
            ivBottomVoice.setImageResource(R.drawable.ic_room_voice_close);
            // A muted microphone under super mute is shown at 0.7 alpha, and all seat ripples get
            // an empty volume update.
            if (NewRoomManager.getInstance().isSuperMute()) {
                ivBottomVoice.setAlpha(0.7f);
            } else {
                ivBottomVoice.setAlpha(1f);
            }
            onAudioVolumeIndication(null, 0);
        } else {
            ivBottomVoice.setAlpha(1f);
            ivBottomVoice.setImageResource(R.drawable.ic_room_voice_open);
        }
    }

    private void setSpeakerMuteStatus(boolean isSpeakerMute) {
        if (isSpeakerMute) {
            ivBottomMc.setImageResource(R.drawable.ic_room_mc_close);
        } else {
            ivBottomMc.setImageResource(R.drawable.ic_room_mc_open);
        }
    }

    private void micMute(boolean isMute) {
        // Under super mute the change is refused and only logged.
        if (NewRoomManager.getInstance().isSuperMute()) {
            Logger.d(getString(R.string.room_mute_fail));
            return;
        }
        Logger.d("设置麦克风是否静音" + isMute);
        NewRoomManager.getInstance().micMute(isMute);
        setMicMuteStatus(isMute);
    }

    private boolean equalsMicStatus(MicStatus oldMicStatus, MicStatus newMicStatus) {
        // A seat with no previous status always counts as changed so it is drawn the first time.
        if (oldMicStatus == null) {
            return false;
        }
        try {
            if (oldMicStatus.gameStatus != newMicStatus.gameStatus) {
                return false;
            }
            if (oldMicStatus.isBanMic != newMicStatus.isBanMic) {
                return false;
            }
            if (oldMicStatus.role != newMicStatus.role) {
                return false;
            }

            // Null and empty nicknames or avatar URLs compare as equal; an exception during
            // comparison counts as unchanged.
            String oldNick = TextUtils.isEmpty(oldMicStatus.nickName) ? "" : oldMicStatus.nickName;
            String newNick = TextUtils.isEmpty(newMicStatus.nickName) ? "" : newMicStatus.nickName;
            if (!oldNick.equals(newNick)) {
                return false;
            }

            String oldUrl = TextUtils.isEmpty(oldMicStatus.thumbIconUrl) ? "" : oldMicStatus.thumbIconUrl;
            String newUrl = TextUtils.isEmpty(newMicStatus.thumbIconUrl) ? "" : newMicStatus.thumbIconUrl;
            if (!oldUrl.equals(newUrl)) {
                return false;
            }
            if (oldUrl.contains("x-oss-process")) {
                oldUrl = oldUrl.split("x-oss-process")[1];
            }

            if (newUrl.contains("?x-oss-process")) {
                newUrl = newUrl.split("x-oss-process")[1];
            }
            if (!oldUrl.equals(newUrl)) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private final View.OnClickListener micIndexListener = (View view) -> {
        //点击查看个人资料，或者上麦

        int index = (int) view.getTag();
        GameMicView micView = sparseArray.get(index);
        int seatIndex = Integer.parseInt(micView.status.seatId);
        if (micView.isEmpty()) {//点击了空麦位
            //如果是房主
            if (UserCache.userId == NewRoomManager.getInstance().getCurrentRoomInfo().getRoomMaster().getUserId()) {
                showEmptyMicDialog(micView, seatIndex, micView.isMuted() ? 1 : 0, micView.isLock() ? 1 : 0);
            } else {
                //如果普通用户
                if (UserRoleUtil.isNormal()) {
                    //如果是普通用户,先判断是否锁麦
                    if (!micView.isLock()) {
                        //判断是否已经上麦
                        if (!NewRoomManager.getInstance().isOnMic()) {
                            NewRoomManager.getInstance().takeMic(seatIndex);
                        }
                    } else {
                        ToastUtil.show(getString(R.string.room_seat_closed));
                    }

                } else {

                    if (!micView.isLock()) {
                        //判断是否已经上麦
                        if (!NewRoomManager.getInstance().isOnMic()) {
                            NewRoomManager.getInstance().takeMic(seatIndex);
                        }
                    } else {
                        ToastUtil.show(getString(R.string.room_seat_closed));
                    }
                }
            }

        } else {//点击了有人的麦位
            // An occupied seat requests profile info using the seat view's id; the answer arrives
            // in roomUserInfoSuccess.
            getPresenter().roomUserInfo(String.valueOf(micView.getId()));
        }


    };

    /**
     * The record hook keeps every frame by returning true; the playback and mix hooks return false
     * and the parameter getters return null.
     */
    private final IAudioFrameObserver mIAudioFrameObserver = new IAudioFrameObserver() {
        @Override
        public boolean onRecordFrame(AudioFrame audioFrame) {
            ThreadUtils.postUITask(new Runnable() {
                @Override
                public void run() {
                }
            });
            return true;
        }

        @Override
        public boolean onPlaybackFrame(AudioFrame audioFrame) {
            return false;
        }

        @Override
        public boolean onPlaybackFrameBeforeMixing(AudioFrame audioFrame, int i) {
            return false;
        }

        @Override
        public boolean onPlaybackFrameBeforeMixingEx(AudioFrame audioFrame, int i, String s) {
            return false;
        }

        @Override
        public boolean onMixedFrame(AudioFrame audioFrame) {
            return false;
        }

        @Override
        public boolean isMultipleChannelFrameWanted() {
            return false;
        }

        @Override
        public int getObservedAudioFramePosition() {
            return 0;
        }

        @Override
        public AudioParams getPlaybackAudioParams() {
            return null;
        }

        @Override
        public AudioParams getRecordAudioParams() {
            return null;
        }

        @Override
        public AudioParams getMixedAudioParams() {
            return null;
        }
    };
}
