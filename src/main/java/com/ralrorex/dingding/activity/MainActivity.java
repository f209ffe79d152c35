/*
 * Hosts the app's five main tabs and routes most app-wide events. Each bottom bar item swaps one
 * of five lazily created fragments into fl_contain by hiding and showing them, and restyles the
 * bar icons, background and status bar for that tab. EventBus subscribers switch tabs and start
 * the room float, red-packet and activity bubble services. The socket listeners installed by
 * initSocketManager turn server warnings into system notifications. Deep links, the upgrade
 * download and overlay permission round trips are resolved through onNewIntent, the dialog
 * callbacks and onActivityResult, and they share NewRoomManager's singleton state and the static
 * hasSaveInstanceState and showHovering flags.
 */
package com.ralrorex.dingding.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.activity.view.IViewMain;
import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.base.Constant;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.ActiveDialog;
import com.ralrorex.dingding.dialog.ConfirmDialog;
import com.ralrorex.dingding.dialog.ConfirmWithIconDialog;
import com.ralrorex.dingding.dialog.OverlyDialog;
import com.ralrorex.dingding.dialog.PwdInputDialog;
import com.ralrorex.dingding.dialog.TeenagerDialog;
import com.ralrorex.dingding.dialog.VersionDialog;
import com.ralrorex.dingding.event.FinishLoginViewEvent;
import com.ralrorex.dingding.event.HideOrShowVoiceEvent;
import com.ralrorex.dingding.event.RoomKickOutEvent;
import com.ralrorex.dingding.event.RoomUnReadNum;
import com.ralrorex.dingding.event.ShowRoomRedPacketEvent;
import com.ralrorex.dingding.event.ShowRoomRedPacketFullEvent;
import com.ralrorex.dingding.event.SwitchDynamicEvent;
import com.ralrorex.dingding.event.SwitchHomeEvent;
import com.ralrorex.dingding.event.SwitchMessageEvent;
import com.ralrorex.dingding.event.SwitchPartyEvent;
import com.ralrorex.dingding.event.SwitchTagEvent;
import com.ralrorex.dingding.event.SwitchVoiceEvent;
import com.ralrorex.dingding.event.VersionEvent;
import com.ralrorex.dingding.model.bean.active.Active;
import com.ralrorex.dingding.model.bean.main.ActiveBean;
import com.ralrorex.dingding.model.bean.main.ActiveJumpBean;
import com.ralrorex.dingding.model.bean.main.Version;
import com.ralrorex.dingding.model.bean.room.RoomBase;
import com.ralrorex.dingding.module.dynamic.DynamicMainFragment;
import com.ralrorex.dingding.module.game.HomeFragment;
import com.ralrorex.dingding.module.message.MessageFragment;
import com.ralrorex.dingding.module.mine.MineFragment;
import com.ralrorex.dingding.module.order.CallActivity;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.voice.NewVoiceFragment;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.dingding.network.bean.UserSetBean;
import com.ralrorex.dingding.network.socket.SocketRoomRedPackageBean;
import com.ralrorex.dingding.receive.WhiteReceiver;
import com.ralrorex.dingding.service.CallAudioService;
import com.ralrorex.dingding.service.GlobalActiveService;
import com.ralrorex.dingding.service.JumpEvent;
import com.ralrorex.dingding.service.NotificationService;
import com.ralrorex.dingding.service.RoomFloatService;
import com.ralrorex.dingding.service.RoomRedPackQiangService;
import com.ralrorex.dingding.service.RoomRedPackService;
import com.ralrorex.dingding.socketmanager.ForegroundCallbacks;
import com.ralrorex.dingding.socketmanager.NetStatusReceiver;
import com.ralrorex.dingding.socketmanager.WebSocketRoomAndChatClient;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.tool.version.DownloadUtils;
import com.ralrorex.dingding.tool.version.SystemDownloadManager;
import com.ralrorex.dingding.tools.RoomInManager;
import com.ralrorex.dingding.tools.UmengUtils;
import com.ralrorex.dingding.utils.ActivityUtil;
import com.ralrorex.dingding.utils.AppManager;
import com.ralrorex.dingding.widget.BarItem_Main;
import com.ralrorex.live.proto.c10001msg.C10001;
import com.jaeger.library.StatusBarUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.FileUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ConfirmDialog and ConfirmWithIconDialog both report through cancel and ok, which branch on the
 * view id the dialog was shown with. OverlyDialog reports through overlayCancel and overlayOk, and
 * VersionDialog through startDownApk.
 */
public class MainActivity extends BaseNewActivity<MainPresenter> implements IViewMain, ConfirmDialog.ConfirmDialogCallback, ConfirmWithIconDialog.ConfirmWithIconDialogCallBack, OverlyDialog.OverlyDialogCallback, VersionDialog.ConfirmDialogCallback {

    private static final String TAG = "MainActivity";
    @BindView(R.id.fl_contain)
    FrameLayout mFlContain;
    @BindView(R.id.item_game)
    BarItem_Main mItemGame;
    @BindView(R.id.item_voice)
    BarItem_Main mItemVoice;
    @BindView(R.id.item_message)
    BarItem_Main mItemMessage;
    @BindView(R.id.item_mine)
    BarItem_Main mItemMine;
    @BindView(R.id.item_dynamic)
    BarItem_Main mItemDynamic;
    /**
     * Each tab fragment stays null until its tab is first shown, and is then reused by hide and
     * show. onRestoreInstanceState nulls all of them so that the restored tab is rebuilt fresh.
     */
    public HomeFragment mHomeFragment;
    private NewVoiceFragment mVoiceFragment;
    public MessageFragment mMessageFragment;
    public MineFragment mMineFragment;
    private DynamicMainFragment mDynamicMainFragment;
    /**
     * Static, so it survives activity recreation. showFloatView sets it when it sends the float
     * service a "show" command, and hideFloatView clears it. requestFloatPermission reads it to
     * bring the float back after the overlay permission was revoked and granted again.
     */
    public static boolean showHovering;
    /**
     * Always holds one of the KEY_* strings during normal use. onClick and hideAllFragment compare
     * it with equals, and onSaveInstanceState persists it so the same tab returns after
     * recreation.
     */
    public String mCurrentIndex = KEY_GAME_FRAGMENT;
    public static final String KEY_GAME_FRAGMENT = "game_fragment";
    private static final String KEY_VOICE_FRAGMENT = "voice_fragment";
    public static final String KEY_MESSAGE_FRAGMENT = "message_fragment";
    private static final String KEY_MINE_FRAGMENT = "mine_fragment";
    private static final String KEY_DYNAMIC_FRAGMENT = "dynamic_fragment";

    public PwdInputDialog pwdInputDialog;

    private static final String KEY_TAG = "tag";

    private int mTag;

    private static final String KEY_SUB_TAG = "sub_tag";

    /**
     * Sub-tab index forwarded as a SwitchVoiceEvent when the dynamic tab is shown, where -1 means
     * no sub-tab. Tapping the game, message or mine item resets it to -1.
     */
    private int mSubTag = -1;
    @BindView(R.id.iv_unread)
    TextView iv_unread;

    /**
     * Kept as a plain Activity reference for FileUtils path lookups and RoomInManager, which take
     * an Activity or Context.
     */
    private Activity mActivity = this;

    @BindView(R.id.ll_label_main)
    LinearLayout ll_label;
    @BindView(R.id.view_statue_main)
    View statueView;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.iv_unread_mine)
    ImageView iv_unread_mine;

    /**
     * Clears the static restore flag first, so the new instance's doSetContentView builds the
     * initial tab itself instead of waiting for onRestoreInstanceState.
     */
    public static void start(Activity activity) {
        hasSaveInstanceState = false;
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * The jumpData extra is read back later by getJumpData or onNewIntent and handed to
     * parseJumpData, which opens a room, a tab or a link.
     */
    public static void start(Activity activity, String jumpData) {
        hasSaveInstanceState = false;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("jumpData", jumpData);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new MainPresenter(this, this));
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {

    }

    /**
     * Registration comes before the post so this activity is already subscribed when
     * FinishLoginViewEvent goes out to the other subscribers. Bugly and Umeng are then started
     * with the keys passed here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new FinishLoginViewEvent());
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        UmengUtils.initUmeng(this, "YOUR_UMENG_APP_KEY", "Umeng", false);


    }

    /**
     * Static flag that is true between onSaveInstanceState and the next switchToFragment or
     * restore. While it is true, doSetContentView skips building the default tab because
     * onRestoreInstanceState will rebuild the saved one.
     */
    static boolean hasSaveInstanceState;

    /**
     * The FragmentManager re-adds saved fragments on recreation, but the fragment fields are new
     * and null. Every restored fragment is therefore removed, the fields are cleared and the saved
     * tab is created again, which keeps stale copies from stacking in fl_contain.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.d("main==>onRestoreInstanceState");
        mCurrentIndex = savedInstanceState.getString("mCurrentIndex");
        //重置数据
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        List<Fragment> list = getSupportFragmentManager().getFragments();
        for (Fragment f : list) {
            ft.remove(f);
        }
        // commitAllowingStateLoss does not throw if the manager already considers its state saved.
        ft.commitAllowingStateLoss();
        mHomeFragment = null;
        mVoiceFragment = null;
        mMessageFragment = null;
        mDynamicMainFragment = null;
        mMineFragment = null;
        switchToFragment(mCurrentIndex);


        // A float is re-shown only for a live room with a non-empty id, loaded room info and
        // isGame == 0. setInRoom(false) marks the user as outside the room before the float
        // starts. If instead a call is active, meaning phoneRoomId > 0, the call float is shown.
        if (NewRoomManager.getInstance().isLive() && !TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId()) && NewRoomManager.getInstance().getCurrentRoomInfo() != null && NewRoomManager.getInstance().getCurrentRoomInfo().getIsGame() == 0) {
            NewRoomManager.getInstance().setInRoom(false);
            showFloatView();
        } else if (NewRoomManager.getInstance().isLive() && CallActivity.phoneRoomId > 0) {//电话中显示电话浮窗
            showCallFloat();
        }

        hasSaveInstanceState = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "mCurrentIndex" must match the one read in onRestoreInstanceState.
        outState.putString("mCurrentIndex", mCurrentIndex);
        hasSaveInstanceState = true;
        Log.e("main==>onSaveInstanceState", "保存状态mCurrentIndex==>" + mCurrentIndex);


    }

    WhiteReceiver mWhiteReceiver;

    /**
     * ButterKnife.bind must run before switchToFragment, because the tab switch touches the bound
     * bar items and layouts. Afterwards the game-tab styling is applied, the network and
     * WhiteReceiver receivers are registered, two leftover directories are deleted and the app
     * foreground listener is installed. Both receivers are unregistered in onDestroy.
     */
    @Override
    public void doSetContentView() {
        Logger.d("main==>doSetContentView");
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        if (!hasSaveInstanceState) {
            switchToFragment(mCurrentIndex);
        }
        // The spacer under the transparent status bar is 0 high on the game tab. The voice and
        // message tabs stretch it to the status bar height.
        statueView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        ll_label.setBackgroundColor(Color.parseColor("#FF1D2234"));
        ll_root.setBackgroundResource(R.drawable.shape_main_bg);
        StatusBarUtil.setDarkMode(this);

        setNetChangeRecivier();

        // A failed directory deletion is only printed, so startup continues.
        try {
            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mActivity) + "/sevenle");
            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mActivity) + "/chico");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWhiteReceiver = new WhiteReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WhiteReceiver.action);
        registerReceiver(mWhiteReceiver, filter);

        initAppStatusListener();
        // 深度链接分享安装
        Uri uri = getIntent().getData();
        // Only launch URIs whose text contains "umeng.com" are passed to MobclickLink. Other URIs
        // are left for getJumpData and onNewIntent.
        if (uri != null && uri.toString().contains("umeng.com")) {
            MobclickLink.handleUMLinkURI(this, uri, umlinkAdapter);
        }
        //延迟调用getInstallParams
        if (!SharedPreferenceUtil.getBoolean("key_Has_Get_InstallParams")) {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    MobclickLink.getInstallParams(getActivity_(), umlinkAdapter);
                }
            };
            handler.postDelayed(runnable, 3000);
        }
    }

    /**
     * Returns a two-slot array holding the general device id in slot 0 and the MAC in slot 1. Both
     * slots stay null if context is null or a lookup throws, and the result is also printed as
     * JSON to standard output.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        System.out.println("getTestDeviceInfo==>" + JsonUtil.getJson(deviceInfo));
        return deviceInfo;
    }

    /**
     * One listener is shared by every handleUMLinkURI and getInstallParams call in this class, so
     * a link or an install attribution always ends up in these three callbacks.
     */
    UMLinkListener umlinkAdapter = new UMLinkListener() {
        @Override
        public void onLink(String link, HashMap<String, String> paramMap) {
            // A non-empty link is rewritten as an app-scheme URI and opened with ACTION_VIEW. For
            // example, the link "/room" becomes SCHEME_APP + ":/" + "/room", that is, the scheme
            // followed by "://room".
            if (!link.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.SCHEME_APP + ":/" + link));
                startActivity(intent);
            }
            // A signCode parameter is reported to the presenter through traffic_ins, and any other
            // parameters are ignored.
            if (!paramMap.isEmpty() && paramMap.containsKey("signCode")) {
                getPresenter().traffic_ins(paramMap.get("signCode").toString());
            }


        }

        @Override
        public void onInstall(HashMap<String, String> paramMap, Uri uri) {
            if (!paramMap.isEmpty() || !uri.toString().isEmpty()) {
                //信息推广
                if (!paramMap.isEmpty() && paramMap.containsKey("signCode")) {
                    getPresenter().traffic_ins(paramMap.get("signCode").toString());
                }
                if (!uri.toString().isEmpty()) {
                    MobclickLink.handleUMLinkURI(getActivity_(), uri, umlinkAdapter);
                }
            }
            SharedPreferenceUtil.saveBoolean("key_Has_Get_InstallParams", true);
        }

        @Override
        public void onError(String s) {

        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("jumpData")) {
            String jumpData = getIntent().getStringExtra("jumpData");
            if (!TextUtils.isEmpty(jumpData)) {
                parseJumpData(jumpData);
                Logger.e("跳转啦onNewIntent" + jumpData);
            }
        } else if (!TextUtils.isEmpty(getIntent().getDataString())) {
            parseJumpData(getIntent().getDataString());
            Logger.e("跳转啦onNewIntent" + getIntent().getDataString());
        }
    }

    /**
     * Accepts two formats. An Umeng link is passed to MobclickLink. Anything else must contain
     * "parameters=" followed by JSON; without it, split()[1] throws and the catch below swallows
     * it. A live room is moved to its float first, so the room keeps running while the jump opens
     * something else.
     */
    private void parseJumpData(String jumpData) {
        Logger.e("跳转啦" + jumpData);
        if (NewRoomManager.getInstance().isLive()) {
            NewRoomManager.getInstance().setInRoom(false);
            showFloatView();
        }
        try {
            if (!TextUtils.isEmpty(jumpData)) {
                if (jumpData.contains("umeng.com")) {
                    Uri uri = Uri.parse(jumpData);
                    if (uri != null && uri.toString().contains("umeng.com")) {
                        MobclickLink.handleUMLinkURI(this, uri, umlinkAdapter);
                    }
                    if (!SharedPreferenceUtil.getBoolean("key_Has_Get_InstallParams")) {
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            public void run() {
                                MobclickLink.getInstallParams(getActivity_(), umlinkAdapter);
                            }
                        };
                        handler.postDelayed(runnable, 3000);
                    }
                } else {
                    // Everything after "parameters=" must be a single JSON object. For example,
                    // "...enter?parameters={\"roomId\":88}" yields jo.roomId = 88.
                    String tagDatas = jumpData.split("parameters=")[1];
                    JSONObject jo = new JSONObject(tagDatas);
                    // Room jumps must name roomId and must not carry gameCode. The id is passed as
                    // the dialog message string, and ok() parses it back with Integer.parseInt for
                    // dialog_room_in.
                    if (jumpData.contains("roomId") && !jumpData.contains("gameCode")) {
                        long jumpRoomId = jo.getLong("roomId");
                        Logger.e("派对跳转" + jumpRoomId);
                        if (mConfirmWithIconDialog == null) {
                            mConfirmWithIconDialog = new ConfirmWithIconDialog(this);
                            mConfirmWithIconDialog.setCancelable(false);
                            mConfirmWithIconDialog.setCallback(this);
                        }
                        mConfirmWithIconDialog.show(R.id.dialog_room_in, R.drawable.default_icon_dialog, this.getString(R.string.main_version_link), this.getString(R.string.cancel), this.getString(R.string.main_version_link_in), "" + jumpRoomId);
                    } else if (jumpData.contains("page/host/main")) {
                        int index = jo.getInt("index");
                        int subTabIndex = -1;
                        int subSubTabIndex = -1;
                        if (jo.has("topTabIndex")) {
                            subTabIndex = jo.getInt("topTabIndex");
                        }
                        if (jo.has("topSubTabIndex")) {
                            subSubTabIndex = jo.getInt("topSubTabIndex");
                        }
                        switchTag(new SwitchTagEvent(index, subTabIndex, subSubTabIndex));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs each time the activity becomes visible, so a revoked overlay permission is noticed when
     * the user returns.
     */
    @Override
    public void onStart() {
        super.onStart();
        requestFloatPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the user comes back from settings with the permission now granted (or on API below
        // 23), the prompt is closed and any deferred bubble or jump event is replayed.
        if (mOverlyDialog != null && mOverlyDialog.isShowing() &&
                (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(getActivity_()))) {
            mOverlyDialog.dismiss();
            if (event != null) {
                activePopup(event);
            }
            if (mActiveJumpBean != null) {
                activeJumpPopup(mActiveJumpBean);
            }
        }
        // With no live room, a leftover overlay prompt is closed whether or not the permission was
        // granted.
        if (!NewRoomManager.getInstance().isLive()){
            if (mOverlyDialog != null && mOverlyDialog.isShowing()) {
                mOverlyDialog.dismiss();
            }
        }
    }

    /**
     * mCurrentIndex is set before hideAllFragment because that method uses the destination tab to
     * choose grey or normal icons. The game and voice tabs use a dark status bar on the dark
     * background, and the other three use a light status bar on white. An unknown tag shows the
     * game fragment but leaves mCurrentIndex unchanged.
     */
    public void switchToFragment(String tag) {
        mCurrentIndex = tag;
        hideAllFragment();
        hasSaveInstanceState = false;
        switch (tag) {
            case KEY_GAME_FRAGMENT:
                ll_label.setBackgroundColor(Color.parseColor("#FF1D2234"));
                ll_root.setBackgroundResource(R.drawable.shape_main_bg);
                StatusBarUtil.setDarkMode(this);
                showGameFragment();
                break;
            case KEY_VOICE_FRAGMENT:
                StatusBarUtil.setDarkMode(this);
                ll_root.setBackgroundResource(R.drawable.shape_main_bg);
                ll_label.setBackgroundColor(Color.parseColor("#FF1D2234"));
                showVoiceFragment();
                break;
            case KEY_MESSAGE_FRAGMENT:
                StatusBarUtil.setLightMode(this);
                ll_root.setBackgroundResource(R.color.white);
                ll_label.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                showMessageFragment();
                break;
            case KEY_DYNAMIC_FRAGMENT:
                StatusBarUtil.setLightMode(this);
                ll_root.setBackgroundResource(R.color.white);
                ll_label.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                showDynamicFragment();
                break;
            case KEY_MINE_FRAGMENT:
                StatusBarUtil.setLightMode(this);
                ll_root.setBackgroundResource(R.color.white);
                ll_label.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                showMineFragment();
                break;
            default:
                showGameFragment();
                break;
        }
    }

    /**
     * Tapping the tab already shown does nothing, so its fragment is not reloaded.
     */
    @OnClick({R.id.item_game, R.id.item_voice, R.id.item_message, R.id.item_mine, R.id.item_dynamic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_game:
                mSubTag = -1;
                if (!mCurrentIndex.equals(KEY_GAME_FRAGMENT)) {
                    switchToFragment(KEY_GAME_FRAGMENT);
                }
                break;
            case R.id.item_voice:
                if (!mCurrentIndex.equals(KEY_VOICE_FRAGMENT)) {
                    switchToFragment(KEY_VOICE_FRAGMENT);
                }
                break;
            case R.id.item_message:
                mSubTag = -1;
                if (!mCurrentIndex.equals(KEY_MESSAGE_FRAGMENT)) {
                    switchToFragment(KEY_MESSAGE_FRAGMENT);
                }
                break;
            case R.id.item_mine:
                mSubTag = -1;
                if (!mCurrentIndex.equals(KEY_MINE_FRAGMENT)) {
                    switchToFragment(KEY_MINE_FRAGMENT);
                }
                break;
            case R.id.item_dynamic:
                if (!mCurrentIndex.equals(KEY_DYNAMIC_FRAGMENT)) {
                    switchToFragment(KEY_DYNAMIC_FRAGMENT);
                }
                break;

        }
    }

    /**
     * The first call creates and adds the home fragment, and later calls only un-hide it. The
     * selected icon and pink text are applied after hideAllFragment has reset every item.
     */
    private void showGameFragment() {
        statueView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mItemGame.setIcon(ContextCompat.getDrawable(getActivity_(), R.drawable.ic_main_game_s));
        mItemGame.setTextColor("#FFFF8DBD");
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment.newInstance();
            ActivityUtil.addFragmentToActivity(getSupportFragmentManager(), mHomeFragment, R.id.fl_contain, KEY_MINE_FRAGMENT);
        } else {
            showFragment(mHomeFragment);

        }
    }

    private void showVoiceFragment() {
        // On API 19 and above the spacer is set to the status bar height, so this tab's content
        // starts below the transparent status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusHeight = ScreenUtils.getStatusHeight(this);
            statueView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight));
        } else {
            statueView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }


        mItemVoice.setIcon(ContextCompat.getDrawable(getActivity_(), R.drawable.icon_party_s));
        mItemVoice.setTextColor("#FFFF8DBD");
        if (mVoiceFragment == null) {
            mVoiceFragment = NewVoiceFragment.newInstance();
            ActivityUtil.addFragmentToActivity(getSupportFragmentManager(), mVoiceFragment, R.id.fl_contain, KEY_MINE_FRAGMENT);
        } else {
            showFragment(mVoiceFragment);
        }
    }

    private void showMessageFragment() {
        if (Build.VERSION.SDK_INT >= 19) {
            int statusHeight = ScreenUtils.getStatusHeight(this);
            statueView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight));
        } else {
            statueView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        mItemMessage.setTextColor("#FFF85EA1");
        mItemMessage.setIcon(ContextCompat.getDrawable(getActivity_(), R.drawable.ic_main_message_s));

        if (mMessageFragment == null) {
            mMessageFragment = MessageFragment.newInstance();
            ActivityUtil.addFragmentToActivity(getSupportFragmentManager(), mMessageFragment, R.id.fl_contain, KEY_MINE_FRAGMENT);
        } else {
            // An empty badge counts as "0". When the badge text differs from the adapter's
            // unReadNum, the list reloads from page 1. For example, a badge of "5" against an
            // adapter count of 3 triggers a reload, and a badge of "99+" never matches a number,
            // so it always reloads.
            String preNum = TextUtils.isEmpty(iv_unread.getText().toString()) ? "0" : iv_unread.getText().toString();
            if (!preNum.equals("" + mMessageFragment.mMessageListAdapter.unReadNum)) {
                mMessageFragment.mPageNum = 1;
                mMessageFragment.getListMessage();
            }
            showFragment(mMessageFragment);
        }
    }

    public void showMineFragment() {
        statueView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mItemMine.setTextColor("#FFF85EA1");
        mItemMine.setIcon(ContextCompat.getDrawable(getActivity_(), R.drawable.ic_main_mine_s));
        if (mMineFragment == null) {
            mMineFragment = new MineFragment();
            ActivityUtil.addFragmentToActivity(getSupportFragmentManager(), mMineFragment, R.id.fl_contain, KEY_MINE_FRAGMENT);
        } else {
            showFragment(mMineFragment);
        }
        // Called on every visit to the tab, including the first, so the hot-tip dot is refreshed
        // each time. mMineFragment is always non-null here.
        mMineFragment.getHotTip();
    }

    public void showDynamicFragment() {
        statueView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mItemDynamic.setTextColor("#FFF85EA1");
        mItemDynamic.setIcon(ContextCompat.getDrawable(getActivity_(), R.drawable.ic_voice_s));
        if (mDynamicMainFragment == null) {
            mDynamicMainFragment = new DynamicMainFragment();
            ActivityUtil.addFragmentToActivity(getSupportFragmentManager(), mDynamicMainFragment, R.id.fl_contain, KEY_DYNAMIC_FRAGMENT);
        } else {
            showFragment(mDynamicMainFragment);

        }
        // The event goes out after a 100 ms delay because the fragment transaction committed above
        // runs asynchronously. The delay lets the fragment be added or shown before it receives
        // SwitchVoiceEvent.
        if (mSubTag != -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new SwitchVoiceEvent(mSubTag));
                }
            }, 100);
        }
    }

    /**
     * Hides every existing fragment, each in its own transaction, and resets all five bar items to
     * their unselected look. The caller then styles the selected item.
     */
    private void hideAllFragment() {
        if (mHomeFragment != null) {
            hideFragment(mHomeFragment);
        }
        if (mVoiceFragment != null) {
            hideFragment(mVoiceFragment);
        }
        if (mMessageFragment != null) {
            hideFragment(mMessageFragment);
        }
        if (mMineFragment != null) {
            hideFragment(mMineFragment);
        }
        if (mDynamicMainFragment != null) {
            hideFragment(mDynamicMainFragment);
        }
        // The dynamic, message and mine tabs have a white background, so when the destination is
        // one of them the unselected items use grey icons and grey text.
        boolean isGrayState = mCurrentIndex.equals(KEY_DYNAMIC_FRAGMENT) ||
                mCurrentIndex.equals(KEY_MESSAGE_FRAGMENT) ||
                mCurrentIndex.equals(KEY_MINE_FRAGMENT);

        mItemGame.setIcon(ContextCompat.getDrawable(getActivity_(), (isGrayState ? R.drawable.ic_main_game_n_gray : R.drawable.ic_main_game_n)));
        mItemVoice.setIcon(ContextCompat.getDrawable(getActivity_(), (isGrayState ? R.drawable.icon_party_n_gray : R.drawable.icon_party_n)));
        mItemMessage.setIcon(ContextCompat.getDrawable(getActivity_(), (isGrayState ? R.drawable.ic_main_message_n_gray : R.drawable.ic_main_message_n)));
        mItemMine.setIcon(ContextCompat.getDrawable(getActivity_(), (isGrayState ? R.drawable.ic_main_mine_n_gray : R.drawable.ic_main_mine_n)));
        mItemDynamic.setIcon(ContextCompat.getDrawable(getActivity_(), (isGrayState ? R.drawable.ic_voice_n_gray : R.drawable.ic_voice_n)));
        mItemGame.setTextColor((isGrayState ? "#ffaaaaaa" : "#FF526093"));
        mItemVoice.setTextColor((isGrayState ? "#ffaaaaaa" : "#FF526093"));
        mItemMessage.setTextColor((isGrayState ? "#ffaaaaaa" : "#FF526093"));
        mItemMine.setTextColor((isGrayState ? "#ffaaaaaa" : "#FF526093"));
        mItemDynamic.setTextColor((isGrayState ? "#ffaaaaaa" : "#FF526093"));
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && GlobalActiveService.isShowActive) {
            stopService(new Intent(this, GlobalActiveService.class));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果关注界面的保存相册弹窗显示了，就先不结束页面
            if (mDynamicMainFragment != null && mDynamicMainFragment.mDynamicFragment != null && mDynamicMainFragment.mDynamicFragment.imagePop != null && mDynamicMainFragment.mDynamicFragment.imagePop.isShow()) {
                mDynamicMainFragment.mDynamicFragment.imagePop.dismiss();
                return true;
            }
            //如果朋友界面的保存相册弹窗显示了，就先不结束页面
            if (mDynamicMainFragment != null && mDynamicMainFragment.mFriendDynamicFragment != null && mDynamicMainFragment.mFriendDynamicFragment.imagePop != null && mDynamicMainFragment.mFriendDynamicFragment.imagePop.isShow()) {
                mDynamicMainFragment.mFriendDynamicFragment.imagePop.dismiss();
                return true;
            }
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.show(this.getString(R.string.system_out));
                exitTime= System.currentTimeMillis();
            } else {
                exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出应用：离开房间、清空用户信息并关闭所有界面
    public void exitApp() {
        try {
            // With no current room id the room manager is simply destroyed; otherwise quitApp is
            // used to leave the room.
            if (TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
                NewRoomManager.getInstance().onDestroy();
            } else {
                NewRoomManager.getInstance().quitApp();
            }

            //退出时关闭socket(断开连接)
            WsManagerRoomAndChat.getInstance().disconnect();
            // Clearing userId and dropping the ws reference makes the next initSocketManager call
            // build a fresh connection, because it checks for ws == null.
            UserCache.userId = 0;
            WsManagerRoomAndChat.getInstance().ws = null;
            AppManager.getInstance().finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Commits only when the fragment is actually hidden, so repeated calls do not queue empty
     * transactions. commit() runs asynchronously.
     */
    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            if (fragment.isHidden()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.show(fragment);
                ft.commit();
            }
        }
    }

    public void hideFragment(Fragment fragment) {
        if (fragment != null) {
            if (!fragment.isHidden()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.hide(fragment);
                ft.commit();
            }
        }
    }

    /**
     * @Title: requestFloatPermission
     * @Description: 悬浮框
     */
    private void requestFloatPermission() {
        //如果当前语音房在浮窗展示中，但权限被关闭了，再次打开时要重新显示
        if (showHovering && NewRoomManager.getInstance().isLive() && !TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity_())) {
                showOverlayDialog();
            } else {
                if (RoomFloatService.hasDestroy)
                    showFloatView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideOrShowVoiceEvent(HideOrShowVoiceEvent event) {
        if (event != null && MainPresenter.mUserSet != null) {
            MainPresenter.mUserSet.setTeensModel(event.status);
            showOrHideMoudel(MainPresenter.mUserSet);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomKickOutEvent(RoomKickOutEvent event) {
        ToastUtil.show(event.tip);
    }

    @Override
    public void showOverlayDialog(int id) {
        if (id == R.id.iv_active_center || id == R.id.redpackage) {
            receiveTime = System.currentTimeMillis();
        }
        if (mOverlyDialog == null) {
            mOverlyDialog = new OverlyDialog(this);
            mOverlyDialog.setCallback(this);
        }
        if (!mOverlyDialog.isShowing()) {
            mOverlyDialog.show(id);
        }
    }

    //浮窗权限提示弹窗
    private void showOverlayDialog() {
        showOverlayDialog(R.id.dialog_overly);
    }

    /**
     * Below API 23 the float starts without a check. On API 23 and above it starts only with
     * overlay permission, and otherwise nothing happens and showHovering keeps its old value.
     * Exceptions from starting the service are only printed.
     */
    private void showFloatView() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent i = new Intent(this, RoomFloatService.class);
                i.putExtra("command", "show");
                startService(i);
                showHovering = true;
            } else {
                if (Settings.canDrawOverlays(this)) {
                    Intent i = new Intent(this, RoomFloatService.class);
                    i.putExtra("command", "show");
                    startService(i);
                    showHovering = true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideFloatView() {
        Intent i = new Intent(this, RoomFloatService.class);
        i.putExtra("command", "hide");
        startService(i);
        showHovering = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
//跳转到相应的tag主界面：0 game，1 dynamic，2 voice，3 message，4 mine
    public void switchTag(SwitchTagEvent event) {
        if (event.tag == 0) {
            mCurrentIndex = KEY_GAME_FRAGMENT;
            if (event.subTag != -1) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new SwitchHomeEvent(event.subTag));
                    }
                }, 200);
            }
        } else if (event.tag == 1) {
            mCurrentIndex = KEY_DYNAMIC_FRAGMENT;
            if (event.subTag != -1) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new SwitchDynamicEvent(event.subTag));
                    }
                }, 200);
            }
        } else if (event.tag == 2) {
            mCurrentIndex = KEY_VOICE_FRAGMENT;
            if (event.subTag != -1) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new SwitchPartyEvent(event.subTag));
                    }
                }, 200);
            }
        } else if (event.tag == 3) {
            mCurrentIndex = KEY_MESSAGE_FRAGMENT;
            if (event.subTag != -1) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new SwitchMessageEvent(event.subTag, event.subTag2));
                    }
                }, 200);
            }
        } else if (event.tag == 4) {
            mCurrentIndex = KEY_MINE_FRAGMENT;

        }
        if (event.tag > -1) {
            switchToFragment(mCurrentIndex);
        }
    }

    /**
     * The two download receivers exist only after an upgrade was confirmed in ok(), hence the null
     * checks. stopQuery ends the progress polling so the runnable does not keep re-posting itself.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
        //注销下载完成时的接收器
        if (mDownloadCompleteReceiver != null) {
            unregisterReceiver(mDownloadCompleteReceiver);
        }
        //注销通知栏点击时的接收器
        if (mDownloadDetailsReceiver != null) {
            unregisterReceiver(mDownloadDetailsReceiver);
        }
        unregisterReceiver(mWhiteReceiver);
        stopQuery();

    }

    NetStatusReceiver receiver;

    /**
     * NetStatusReceiver receives every connectivity change while the activity lives and is
     * unregistered in onDestroy.
     */
    private void setNetChangeRecivier() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetStatusReceiver();
        registerReceiver(receiver, filter);
    }

    private long receiveTime;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {// SDK在23以上，检查是否有悬浮窗权限
                    if (NewRoomManager.getInstance().isLive() && !TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
                        NewRoomManager.getInstance().quitRoom();//没有开通悬浮权限===>退出房间
                        NewRoomManager.getInstance().print("没有开通悬浮权限===>退出房间");
                    }
                } else {
                    if (NewRoomManager.getInstance().isLive() && !NewRoomManager.getInstance().isInRoom())
                        showFloatView();//开通权限===>浮窗
                    if (mActiveJumpBean != null) {
                        activeJumpPopup(mActiveJumpBean);
                    }
                    if (event != null) {
                        activePopup(event);
                    }
                }
            }
        }

        if (requestCode == 1004) {
            if (System.currentTimeMillis() - receiveTime < 1000 * 10) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The toast appears only when permission is still denied and no room is live.
                    // In every other case any queued red packets are shown.
                    if (!Settings.canDrawOverlays(this) && !NewRoomManager.getInstance().isLive()) {// SDK在23以上，检查是否有悬浮窗权限
                        ToastUtil.show("可在设置中打开悬浮权限-抢红包哦");
                    } else {
                        if (NewRoomManager.getInstance().mRedPackageBeanList.size() > 0)
                            showRoomRedPacketEvent(null);
                        if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0)
                            showRoomRedPacketFullEvent(null);
                    }
                }
            }
        }

        // A resultCode of -1 is Activity.RESULT_OK. The APK URI saved by versionUpdate is
        // installed only once unknown-source installs have been allowed.
        if (requestCode == INSTALL_UNKNOWN_APK && resultCode == -1) {
            if (installUri != null)
                DownloadUtils.installUri(this, installUri);
        }
    }

    /**
     * One non-cancelable VersionDialog serves both the forced and the optional upgrade. Its
     * progress bar is also updated by mHandler and closed by stopQuery.
     */
    private VersionDialog versionDialog;

    @Override
    public void showForceUpgradeDialog(Version version) {
        if (versionDialog == null) {
            versionDialog = new VersionDialog(this);
            versionDialog.setCancelable(false);
            versionDialog.setCallback(this);
        }
        versionDialog.show(R.id.dialog_upgrade, true, version.introduction, version);
    }

    @Override
    public void showUpgradeDialog(Version version) {
        if (versionDialog == null) {
            versionDialog = new VersionDialog(this);
            versionDialog.setCancelable(false);
            versionDialog.setCallback(this);
        }
        versionDialog.show(R.id.dialog_upgrade, false, version.introduction, version);
    }


    @Override
    public void initSocketManager() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //开启socket连接流程
                    if (WsManagerRoomAndChat.getInstance().ws == null || !WsManagerRoomAndChat.getInstance().ws.isOpen()) {
                        WsManagerRoomAndChat.getInstance().init();
                        WsManagerRoomAndChat.getInstance().ws.setOnRoomAndChatLoginSuccess(new WebSocketRoomAndChatClient.OnRoomAndChatLoginSuccess() {
                            @Override
                            public void roomAndChatLoginSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // After a reconnect login, a room that is still live
                                            // is re-entered with its saved password, the id being
                                            // parsed from the room manager's string id.
                                            // ChatInEvent is posted for chat subscribers in either
                                            // case.
                                            if (NewRoomManager.getInstance().isLive()) {
                                                getPresenter().enterRoom(Integer.parseInt(NewRoomManager.getInstance().getRoomId()), NewRoomManager.getInstance().getPwd(), true);
                                            }
                                            ///用户聊天信息登陆成功之后
                                            EventBus.getDefault().post(new ChatInEvent());

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }
                        });
                        WsManagerRoomAndChat.getInstance().ws.setOnWarnListener(new WebSocketRoomAndChatClient.OnWarnListener() {
                            @Override
                            public void chatWarn(C10001.C100012s2c warnInfo) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The unread count is refreshed only in the
                                            // foreground, and only when the presenter's isTop flag
                                            // is set and the message tab, which loads its own
                                            // list, is not showing. A notification is attempted in
                                            // all cases and is filtered by the user's notice
                                            // settings.
                                            if (BaseApplication.getInstance().onBecameForeground) {
                                                if (getPresenter().isTop && !mCurrentIndex.equals(KEY_MESSAGE_FRAGMENT)) {
                                                    getPresenter().getUnreadMesage();
                                                }
                                                if (NewRoomManager.getInstance().isLive() && NewRoomManager.getInstance().isInRoom())
                                                    EventBus.getDefault().post(new RoomUnReadNum(0));
                                            }
                                            showWarnNotification(warnInfo);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }
                                });
                            }

                            @Override
                            public void interactionWarn(C10001.C100011s2c warnInfo) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (BaseApplication.getInstance().onBecameForeground) {
                                                if (getPresenter().isTop && !mCurrentIndex.equals(KEY_MESSAGE_FRAGMENT)) {
                                                    getPresenter().getUnreadMesage();
                                                }
                                            }
                                            showWarnNotification(warnInfo);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void appWarn(C10001.C100013s2c warnInfo) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (BaseApplication.getInstance().onBecameForeground) {
                                                if (getPresenter().isTop && !mCurrentIndex.equals(KEY_MESSAGE_FRAGMENT)) {
                                                    getPresenter().getUnreadMesage();
                                                }
                                            }
                                            showWarnNotification(warnInfo);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }
                                });
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    ConfirmWithIconDialog mConfirmWithIconDialog;

    @Override
    public void showLiveRoomTipDialog(RoomBase bean) {
        if (mConfirmWithIconDialog == null) {
            mConfirmWithIconDialog = new ConfirmWithIconDialog(this);
            mConfirmWithIconDialog.setCancelable(false);
            mConfirmWithIconDialog.setCallback(this);
        }
        mConfirmWithIconDialog.show(R.id.room_live_tip, R.drawable.default_icon_dialog, this.getString(R.string.main_last_intro_1) + bean.name + this.getString(R.string.main_last_intro_2), this.getString(R.string.cancel), this.getString(R.string.main_version_link_in), bean);
    }

    @Override
    public void showOrHideMoudel(UserSetBean userSetBean) {
        try {
            if (userSetBean.getTeensModel() == 1 && mItemDynamic.getVisibility() == View.VISIBLE) {
                mItemDynamic.setVisibility(View.GONE);
            }
            else if (userSetBean.getTeensModel() == 0 && mItemDynamic.getVisibility() == View.GONE) {
                mItemDynamic.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHotTip(String isHot) {
        try {
            // Any string containing "true", such as "true", shows the dot on the mine item.
            // Anything else makes it invisible while keeping its space in the layout.
            iv_unread_mine.setVisibility(isHot.contains("true") ? View.VISIBLE : View.INVISIBLE);
            iv_unread_mine.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Id returned by DownloadManager for the current upgrade. 0 means nothing is queued, and
     * startQuery then does not poll.
     */
    long mDownloadId;
    /**
     * 下载完成时的接收器
     */
    private BroadcastReceiver mDownloadCompleteReceiver;
    /**
     * 点击通知栏时的接收器
     */
    private BroadcastReceiver mDownloadDetailsReceiver;
    /**
     * 下载任务的管理器
     */
    private DownloadManager mDownloadManager;

    /**
     * The old APK is deleted from the app's external Downloads directory first. The completion
     * receiver installs from that same path, <package>.apk. If the download cannot be queued, a
     * URL containing "http" is opened with ACTION_VIEW so the user can download it another way.
     */
    private void startDownLoad(Version version, String packageName) {
        //判断文件是否存在
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getPackageName() + ".apk");
        if (FileUtils.isFileExists(file)) {
            FileUtils.deleteFile(file);
        }
        //重新下载
        SystemDownloadManager systemDownloadManager = SystemDownloadManager.getInstance(MainActivity.this);
        mDownloadManager = systemDownloadManager.getDownloadManager();
        try {
            mDownloadId = systemDownloadManager.startDownload(
                    version.downloadUrl,
                    getResources().getString(R.string.app_name),
                    "",
                    packageName);
            startQuery();

        } catch (Exception e) {
            ToastUtil.show(this.getString(R.string.main_version_fail));
            try {
                if (!TextUtils.isEmpty(version.downloadUrl) && version.downloadUrl.contains("http")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(version.downloadUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private static final int WHAT_DOWN_START = 1001;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_DOWN_START) {
                if (versionDialog != null && versionDialog.seek_bar != null) {
                    versionDialog.seek_bar.setMax(msg.arg2);
                    versionDialog.seek_bar.setProgress(msg.arg1);
                    versionDialog.tv_progress.setText((int) (msg.arg1 * 100d / msg.arg2) + "%");
                }
            }
        }
    };

    /**
     * Runnable that queries download progress and posts it to mHandler
     */
    private class QueryRunnable implements Runnable {

        @Override
        public void run() {
            queryState();
            // Re-posts itself every 100 ms until stopQuery removes it on download completion or
            // in onDestroy, or the activity finishes (a missing download record finishes it).
            if (!isFinishing()) {
                mHandler.postDelayed(mQueryProgressRunnable, 100);
            }
        }
    }

    private final QueryRunnable mQueryProgressRunnable = new QueryRunnable();

    /**
     * Begins polling once a download id exists. QueryRunnable then re-posts itself until stopQuery
     * removes it.
     */
    private void startQuery() {
        if (mDownloadId != 0) {
            mHandler.post(mQueryProgressRunnable);
        }
    }

    @Override
    public void cancel(int type, Object msg) {
        if (type == R.id.room_live_tip) {
            SharedPreferenceUtil.saveInt("current_room_id", -1);
        }
    }

    @Override
    public void ok(int type, Object msg) {
        if (type == R.id.dialog_upgrade) {

            initDownloadCompleteReceiver();
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            registerReceiver(mDownloadCompleteReceiver, filter);
            IntentFilter filter2 = new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED);
            registerReceiver(mDownloadDetailsReceiver, filter2);
            startDownLoad((Version) msg, getPackageName());

        } else if (type == R.id.room_live_tip) {
            if (WsManagerRoomAndChat.getInstance().ws == null ||
                    !WsManagerRoomAndChat.getInstance().ws.isOpen()) {
                return;
            }
            RoomBase roomBase = (RoomBase) msg;

            if (roomBase.isLock == 1 && UserCache.userInfo != null && UserCache.userInfo.getRole() != 3
                    && roomBase.userId != UserCache.userId
                    && roomBase.role != 2
            ) {
                showPasswordPop(roomBase);
            } else {
                getPresenter().enterRoom(roomBase.roomId, "", false);
            }
        } else if (type == R.id.dialog_room_in) {
            // For dialog_room_in the message is the room id string that parseJumpData passed to
            // show.
            String jumpRoomId = msg.toString();
            RoomInManager.getInstance(mActivity).attemptEnterRoom(TAG, Integer.parseInt(jumpRoomId), null);
        }
    }

    //跳转输入语音房密码
    private void showPasswordPop(RoomBase baseBean) {
        pwdInputDialog = new PwdInputDialog(this);
        pwdInputDialog.setCallback(new PwdInputDialog.PwdInputDialogCallback() {
            @Override
            public void inputPwdFinish(String pwd) {
                getPresenter().enterRoom(baseBean.roomId, pwd, false);
            }

            @Override
            public void inputPwdCancel() {
                MainActivity.this.hideProgress();
            }
        });
        pwdInputDialog.show(R.id.dialog_overly);
    }

    private OverlyDialog mOverlyDialog;

    @Override
    public void overlayCancel(int type) {
        if (NewRoomManager.getInstance().isLive() && !TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            NewRoomManager.getInstance().quitRoom();//取消===>退出房间
            NewRoomManager.getInstance().print("取消没有开通悬浮权限overlayCancel==>退出房间");
        }
    }

    @Override
    public void overlayOk(int type) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, type == R.id.overlay_view ? 1002 : 1004);

    }

    private boolean isDownload = false;

    @Override
    public void startDownApk(int type, Object object) {
        if (isDownload) {
            finish();
        } else {
            startDownLoad((Version) object, getPackageName());
            isDownload = true;
        }
    }

    /**
     * 查看下载进度
     */
    private void queryState() {
        if (mDownloadManager == null) {
            return;
        }
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mDownloadId);
        Cursor c = mDownloadManager.query(query);
        if (c == null) {
            ToastUtil.show(MainActivity.this.getString(R.string.main_version_down_fail));
            finish();
        } else {
            if (!c.moveToFirst()) {
                ToastUtil.show(MainActivity.this.getString(R.string.main_version_down_fail));
                finish();
                if (!c.isClosed()) {
                    c.close();
                }
                return;
            }
            int downloadedBytes = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int totalBytes = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            Message message = Message.obtain();
            if (totalBytes > 0) {
                message.what = WHAT_DOWN_START;
                message.arg1 = downloadedBytes;
                message.arg2 = totalBytes;
                mHandler.sendMessage(message);
            }
            if (!c.isClosed()) {
                c.close();
            }
        }


    }

    /**
     * Stop querying download progress
     */
    private void stopQuery() {
        try {
            mHandler.removeCallbacks(mQueryProgressRunnable);
            if (versionDialog != null && versionDialog.isShowing()) {
                versionDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remove download task
     */
    private void removeDownload() {
        if (mDownloadManager != null) {
            mDownloadManager.remove(mDownloadId);
        }
    }

    /**
     * Both receivers are created together, and only once, since the completion receiver's null
     * check guards the pair. On completion, polling stops, the status is queried for the reported
     * id, and a successful download installs <package>.apk from the path used by startDownLoad
     * before finishing.
     */
    private void initDownloadCompleteReceiver() {
        if (mDownloadCompleteReceiver == null) {
            mDownloadCompleteReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

                        stopQuery();
                        long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(downloadApkId);
                        if (mDownloadManager == null) {
                            return;
                        }
                        Cursor c = mDownloadManager.query(query);
                        if (null != c && c.moveToFirst() &&
                                DownloadManager.STATUS_SUCCESSFUL == c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getPackageName() + ".apk");
                            DownloadUtils.installFile(MainActivity.this, file);
                            finish();
                        }
                        if (c != null && !c.isClosed()) {
                            c.close();
                        }

                    }
                }
            };


            mDownloadDetailsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
                        lookDownload();
                    }
                }
            };
        }
    }

    /**
     * Start Activity to check download task
     */
    private void lookDownload() {
        // The system downloads screen opens only if some activity can handle the intent, so a
        // device without one does not crash.
        Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }


    /**
     * 下载安装app地址
     */
    private Uri installUri;

    /**
     * 允许安装未知来源应用
     */
    private static final int INSTALL_UNKNOWN_APK = 10011;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Subscribe
    public void versionUpdate(VersionEvent versionEvent) {
        //判断是否需要更新
        if (versionEvent != null && !versionEvent.update) {
            installUri = versionEvent.uri;
            toInstallPermissionSettingIntent();
        }
    }

    /**
     * 跳转到开启允许安装未知来源开关
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        ///获取包名路径
        Uri packageUri = Uri.parse("package:" + getPackageName());
        //允许安装来自此来源的apk
        Intent installPermissionIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        // The upgrade dialog is closed once the settings screen is launched.
        startActivityForResult(installPermissionIntent, INSTALL_UNKNOWN_APK);
        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.dismiss();
        }
    }

    @Override
    public void showUnreadNum(int num) {
        if (num > 0) {
            iv_unread.setVisibility(View.VISIBLE);
            String numTemp = "";
            if (num > 99) {
                numTemp = "99+";
            } else {
                numTemp = num + "";
            }
            iv_unread.setText(numTemp);
        } else {
            iv_unread.setVisibility(View.GONE);
        }
    }

    TeenagerDialog mTeenagerDialog;

    @Override
    public void showTeenagerDialog() {
        try {
            if (mTeenagerDialog == null) {
                mTeenagerDialog = new TeenagerDialog(this);
            }
            // Dismissing the teenager dialog triggers checkActive, and showActiveDialog refuses to
            // open while the teenager dialog is up, so the two never overlap.
            mTeenagerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    getPresenter().checkActive();
                }
            });
            mTeenagerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //活动弹窗
    @Override
    public void showActiveDialog(List<Active> result) {
        if (mTeenagerDialog != null && mTeenagerDialog.isShowing()) {
            return;
        }
        ActiveDialog activeDialog = new ActiveDialog(this);
        activeDialog.show(0, result);
    }

    @Override
    public void closeInputDialog() {
        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
            // Clicking the dialog's cancel button runs its normal cancel path, which reaches
            // inputPwdCancel and hides the progress indicator.
            pwdInputDialog.cancel.performClick();
        }
    }

    @Override
    public void clearNotification() {
        // The manager exists only after showWarnNotification has posted at least once. Before that
        // there is nothing to clear.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    @Override
    public void getJumpData() {
        String jumpData = getIntent().getStringExtra("jumpData");
        if (!TextUtils.isEmpty(jumpData)) {
            parseJumpData(jumpData);
            Logger.e("跳转啦onNewIntent" + jumpData);
        }
    }

    @Override
    public void showPwdError(String error) {
        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
            // Text from the first "(" onward is dropped, for example "Wrong password(1002)"
            // becomes "Wrong password".
            if (error.contains("(")) {
                String errorIntro = error.split("\\(")[0];
                pwdInputDialog.setError(errorIntro);
            } else {
                pwdInputDialog.setError(error);
            }
        }
    }

    /**
     * Bubble event held back while the guide is showing or overlay permission is pending. onResume
     * and the 1002 result replay it, and it is cleared once the service starts.
     */
    ActiveBean event;

    @Subscribe(threadMode = ThreadMode.MAIN)//全局气泡
    public void activePopup(ActiveBean event) {
        if (event != null) {
            if (SharedPreferenceUtil.getBoolean("guide_show") && SharedPreferenceUtil.getBoolean("isShowGuide")) {
                this.event = event;
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity_())) {
                // 申请权限
                this.event = event;
                showOverlayDialog(R.id.iv_active_center);
            } else {
                Intent i = new Intent(this, GlobalActiveService.class);
                i.putExtra("info", JsonUtil.getJson(event));
                startService(i);
                this.event = null;
            }
        }
    }

    ActiveJumpBean mActiveJumpBean;

    @Subscribe(threadMode = ThreadMode.MAIN)//私信消息,房间
    public void activeJumpPopup(ActiveJumpBean event) {
        if (event == null || TextUtils.isEmpty(event.jumpUrl)) {
            return;
        }
        showWarnNotification(event);
    }

    // 处理跳转事件：进入房间或打开链接
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpEvent(JumpEvent event) {
        if (event != null && !TextUtils.isEmpty(event.jumpUrl)) {


            if (event.jumpUrl.contains("hybrid/action/room/enter")) {
                String tagDatas = event.jumpUrl.split("parameters=")[1];
                try {
                    JSONObject jo = new JSONObject(tagDatas);
                    long roomId = jo.getLong("roomId");
                    RoomInManager.getInstance(this).attemptEnterRoom(TAG, (int)roomId, null);
                    Logger.e("派对跳转==>" + roomId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                if (event.jumpUrl.contains("love")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(event.jumpUrl));
                    startActivity(intent);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRoomRedPacketEvent(ShowRoomRedPacketEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity_())) {
            // 申请权限
            showOverlayDialog(R.id.redpackage);
        } else if (!becameBackground && NewRoomManager.getInstance().mRedPackageBeanList.size() > 0) {
            SocketRoomRedPackageBean bean = NewRoomManager.getInstance().mRedPackageBeanList.get(0);
            if (NewRoomManager.getInstance().isLive() && !NewRoomManager.getInstance().isInRoom()
                    && !TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())
                    && NewRoomManager.getInstance().getRoomId().equals(bean.getRoomId())) {
                startService(new Intent(this, RoomRedPackQiangService.class));
            } else {
                if (!NewRoomManager.getInstance().getRoomId().equals(bean.getRoomId())) {
                    NewRoomManager.getInstance().mRedPackageBeanList.remove(0);
                    showRoomRedPacketEvent(null);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRoomRedPacketFullEvent(ShowRoomRedPacketFullEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity_())) {
            // 申请权限
            showOverlayDialog(R.id.redpackage);
        } else if (!becameBackground) {
            SocketRoomRedPackageBean bean = NewRoomManager.getInstance().mRedPackageBeanFullList.get(0);
            if (RoomRedPackService.isShowing) {
                return;
            }
            if ((!NewRoomManager.getInstance().isLive() || !NewRoomManager.getInstance().getRoomId().equals(bean.getRoomId()))
                    && System.currentTimeMillis() - NewRoomManager.getInstance().mRedPackageBeanFullList.get(0).getReceiverTime() < 1000 * 50) {
                startService(new Intent(this, RoomRedPackService.class));
            } else {
                NewRoomManager.getInstance().mRedPackageBeanFullList.remove(0);
                if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0)
                    showRoomRedPacketFullEvent(null);
            }
        }
    }

    NotificationManager notificationManager;
    String notifyTag;

    @SuppressLint("WrongConstant")
    private void showWarnNotification(Object warnInfo) {
        Random random = new Random(1);
        int notifyID = random.nextInt(1000);
        String title = null;
        String text = null;
        Intent intent = null;
        if (getPresenter().mUserSet != null && getPresenter().mUserSet.getNotReceiveNotice() == 1) {//设置离线推送,不推送信息
            return;
        }
        if (warnInfo instanceof C10001.C100012s2c) {
            if (getPresenter().mUserSet != null && getPresenter().mUserSet.getChatNotice() == 0) {//设置 聊天 推送
                return;
            }
            title = ((C10001.C100012s2c) warnInfo).getAlias();
            text = ((C10001.C100012s2c) warnInfo).getMessage();
            if (((C10001.C100012s2c) warnInfo).getSort() == 1 || ((C10001.C100012s2c) warnInfo).getSort() == 3) {
                intent = new Intent();
                intent.setClass(this, NotificationService.class);
                MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
                chatListBean.setThumbIconURL(((C10001.C100012s2c) warnInfo).getThumbIconURL(0));
                chatListBean.setChatId((int) ((C10001.C100012s2c) warnInfo).getAttachId());
                chatListBean.setTargetId((int) (((C10001.C100012s2c) warnInfo).getAttachId()));
                chatListBean.setSort(((C10001.C100012s2c) warnInfo).getSort());
                chatListBean.setAlias(((C10001.C100012s2c) warnInfo).getAlias());
                intent.putExtra("data_bean", chatListBean);
                // The unique action keeps this intent distinct under Intent.filterEquals, so
                // PendingIntent's FLAG_UPDATE_CURRENT with the shared request code 1 does not
                // merge it with earlier chat notifications.
                intent.setAction(Long.toString(System.currentTimeMillis()));
                intent.putExtra("INTENT_TYPE", 1);
            } else if (((C10001.C100012s2c) warnInfo).getSort() == 2 || ((C10001.C100012s2c) warnInfo).getSort() == 4) {
                intent = new Intent(this, NotificationService.class);
                MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
                chatListBean.setThumbIconURL(((C10001.C100012s2c) warnInfo).getThumbIconURL(0));
                chatListBean.setChatId((int) ((C10001.C100012s2c) warnInfo).getAttachId());
                chatListBean.setGroupId((int) ((C10001.C100012s2c) warnInfo).getAttachId());
                chatListBean.setSort(((C10001.C100012s2c) warnInfo).getSort());
                chatListBean.setAlias(((C10001.C100012s2c) warnInfo).getAlias());
                intent.putExtra("data_bean", chatListBean);
                intent.putExtra("INTENT_TYPE", 2);
            }
        } else if (warnInfo instanceof C10001.C100011s2c) {
            // The interaction notification has only a title, built from the alias plus the source
            // suffix, and no body text.
            title = pingData(((C10001.C100011s2c) warnInfo));
            intent = new Intent(this, NotificationService.class);
            intent.putExtra("INTENT_TYPE", 3);
        } else if (warnInfo instanceof C10001.C100013s2c) {
            if (getPresenter().mUserSet != null && getPresenter().mUserSet.getSystemNotice() == 0) {
                return;
            }
            title = ((C10001.C100013s2c) warnInfo).getTitle();
            text = ((C10001.C100013s2c) warnInfo).getContent();
            intent = new Intent(this, NotificationService.class);
            intent.putExtra("INTENT_TYPE", 4);
        } else if (warnInfo instanceof ActiveJumpBean) {
            if (getPresenter().mUserSet != null && getPresenter().mUserSet.getRoomNotice() == 0) {
                return;
            }
            title = ((ActiveJumpBean) warnInfo).title;
            text = ((ActiveJumpBean) warnInfo).content;
            intent = new Intent(this, NotificationService.class);
            intent.putExtra("jumpUrl", ((ActiveJumpBean) warnInfo).jumpUrl);
            intent.putExtra("INTENT_TYPE", 5);
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Notification.Builder builder = new Notification.Builder(this);

        NotificationChannel notificationChannel = null;
        // On API 26 and above a notification needs a channel. Creating an existing channel id
        // again leaves the user's importance setting in place, and the id must match the one set
        // on the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelID = "channelID";
            notificationChannel = new NotificationChannel(channelID, "新消息通知",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            // Before channels existed, the notification is marked ongoing.
            builder.setOngoing(true);
        }
        PendingIntent pendingIntent = PendingIntent
                .getService(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        ///设置点击事件
        builder.setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher_notification)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelID = "channelID";
            builder.setChannelId(channelID);
        }
        if (!TextUtils.isEmpty(text)) {
            builder.setContentText(text);
        }
        Notification notification = builder.build();

        notificationManager.notify(notifyID, notification);
    }

    /**
     * Appends the text for noticeSource 1 to 6 to the alias, and source 6 also adds "@" in front.
     * Any other source returns the alias unchanged.
     */
    private String pingData(C10001.C100011s2c s2c) {
        String name = s2c.getAlias();
        switch (s2c.getNoticeSource()) {
            case 1:
                name += getString(R.string.message_ping_intro);
                break;
            case 2:
                name += getString(R.string.message_ans_intro);
                break;
            case 3:
                name += getString(R.string.message_forward_intro);
                break;
            case 4:
                name += getString(R.string.message_prise_intro);
                break;
            case 5:
                name += getString(R.string.message_prise_intro2);
                break;
            case 6:
                name += "@" + getString(R.string.message_at_intro);
                break;
        }
        return name;
    }


    @RequiresApi(api = Build.VERSION_CODES.Q)
    public boolean isForeground(Activity context) {
        return isForeground(context, context.getClass().getName());
    }

    /**
     * 判断某个界面是否在前台
     *
     * @param className 要判断的Activity的完整类名
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public boolean isForeground(Context context, String className) {
        // Only the top task's top activity is compared, by full class name. A null context or an
        // empty name returns false.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 with READ_PHONE_STATE granted as its first permission re-initialises
        // Umeng and reports device data. Only that first permission is checked.
        if (grantResults != null && grantResults.length > 0 && requestCode == 100 && permissions.length > 0) {
            if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                UmengUtils.initUmeng(this, "YOUR_UMENG_APP_KEY", "Umeng", false);
                getPresenter().reportDate();
            } else {
                Logger.d("友盟无法初始化");
            }
        }
    }

    /**
     * Kept up to date by the foreground listener. The red-packet handlers skip while it is true,
     * and returning to the foreground after it was set triggers refreshLogin.
     */
    boolean becameBackground = false;

    /**
     * 集成app生命周期事件
     */
    private void initAppStatusListener() {

        // The listener is added to the application-wide ForegroundCallbacks, so it reacts to the
        // whole app going to the background or the foreground, not only this activity.
        ForegroundCallbacks.init(getApplication()).addListener(new ForegroundCallbacks.Listener() {

            @Override
            public void onBecameForeground() {

                Logger.d("WsManager应用回到前台调用子进程方法");
                if (becameBackground) {
                    getPresenter().refreshLogin();
                }

                becameBackground = false;

                //如果有抢房间红包,并且没有在房间内，显示抢红包的界面
                if (NewRoomManager.getInstance().mRedPackageBeanList.size() > 0 && !NewRoomManager.getInstance().isInRoom())
                    showRoomRedPacketEvent(null);
                if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0)
                    showRoomRedPacketFullEvent(null);
            }

            @Override
            public void onBecameBackground() {
                // app 切到后台
                becameBackground = true;
            }

        });
    }

    /**
     * Passes CallActivity's static userId and phoneRoomId to the call float service. On API 23 and
     * above it starts only with overlay permission, and otherwise nothing is shown.
     */
    private void showCallFloat() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//6.0以下
            Intent i = new Intent(this, CallAudioService.class);
            i.putExtra("userId", CallActivity.userId);
            i.putExtra("phoneRoomId", CallActivity.phoneRoomId);
            i.putExtra("action", CallAudioService.action);
            startService(i);
        } else {//6.0以上
            if (Settings.canDrawOverlays(this)) {
                Intent i = new Intent(this, CallAudioService.class);
                i.putExtra("userId", CallActivity.userId);
                i.putExtra("phoneRoomId", CallActivity.phoneRoomId);
                i.putExtra("action", CallAudioService.action);
                startService(i);
            }

        }
    }


}
