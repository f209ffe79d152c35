package com.ralrorex.dingding.module.room;
import android.Manifest;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.view.impl.MicView;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.dialog.RoomInputTextDialog;
import com.ralrorex.dingding.module.mine.ReportActivity;
import com.ralrorex.dingding.module.room.fragment.RoomMessageFragment;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.ralrorex.dingding.module.room.view.IViewRoom;
import com.ralrorex.dingding.network.bean.RoomSetWriteBean;
import com.ralrorex.dingding.network.socket.SocketPersionPkInfo;
import com.ralrorex.dingding.network.socket.SocketPkInfo;
import com.ralrorex.dingding.network.socket.SocketRoomChatBean;
import com.ralrorex.dingding.network.socket.SocketRoomEnjoyBean;
import com.ralrorex.dingding.network.socket.SocketRoomEnterBean;
import com.ralrorex.dingding.network.socket.SocketRoomUpMic;
import com.ralrorex.dingding.tool.api.MicStatusListener;
import com.ralrorex.dingding.tool.room.AGEventHandler;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.tool.room.PresentAnimationManager;
import com.ralrorex.dingding.tool.room.RoomFaceManager;
import com.ralrorex.dingding.tool.room.UserRoleUtil;
import com.ralrorex.dingding.tools.RoomInManager;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.popup.RoomActionBottomPopup;
import com.ralrorex.dingding.view.popup.RoomCharmCleanPopup;
import com.ralrorex.dingding.view.popup.RoomChatBottomPopup;
import com.ralrorex.dingding.view.popup.RoomGuardListPopup;
import com.ralrorex.dingding.view.popup.RoomManagerPopup;
import com.ralrorex.dingding.view.popup.RoomMusicPopup;
import com.ralrorex.dingding.view.popup.RoomPKPopup;
import com.ralrorex.dingding.view.popup.RoomQueryUpMicPopup;
import com.ralrorex.dingding.view.popup.RoomRedPackCreatePopup;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Room screen that also takes the voice-channel, popup, dialog and message callbacks, so most room
 * actions land here and forward to the presenter or a popup.
 */
public class RoomActivity extends BaseNewActivity<RoomPresenter> implements IViewRoom, PresentAnimationManager.PresentShowListener, RoomInputTextDialog.RoomInputTextDialogCallback, MicStatusListener, AGEventHandler, ConfirmNoTitleDialog.ConfirmDialogCallback, RoomActionBottomPopup.RoomActionBottomCallBack, NewRoomManager.RoomMessageCallBack{

    private PresentAnimationManager presentManager;
    private String roomId;
    private RoomMusicPopup roomMusicPopup;
    @BindView(R.id.vp_room_message)
    ViewPager vp_room_message;
    private Context mContext = this;
    /**
     * Mic seat views keyed by seat position. Callers index it with position numbers, so a missing
     * seat yields null from get.
     */
    private SparseArray<MicView> sparseArray = new SparseArray<>(9);
    /**
     * Pending horizontal gift banners, filled by showGiftMessage and drained by
     * onShowHorizontalAnimation.
     */
    private List<PresentAnimationInfo> linkedBlockingQueueNormal = new ArrayList<>();
    /**
     * Pending mount entry effects. An entry is added only when a float style URL is present and
     * the device is not an emulator.
     */
    private List<SocketRoomEnterBean> linkedRoomEnterBean = new ArrayList<>();
    private List<PresentAnimationInfo> linkedBaseGiftBean = new ArrayList<>();
    /**
     * The handler reads message.what but branches on nothing. Its live use is posting work back to
     * it, as in onAudioMixingStateChanged and updatePersionPk.
     */
    MyHandler mHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, as when the request is interrupted, is ignored, so neither the
        // join nor the quit runs.
        if (grantResults.length > 0) {
            boolean granted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            switch (requestCode) {
                // Request code 1 is the mic request. Without it the user cannot stay in the voice
                // room, so a denial quits.
                case 1:
                    // With permission granted, the join uses the token held in agoraToken, which
                    // must already be set.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        joinChannel(agoraToken);
                    } else {
                        ToastUtil.show(getString(R.string.room_permission_mic));
                        quitRoom();
                    }
                    break;
                // Request code 300 comes from jumpToAlbum. A denial only shows a toast and the
                // user stays in the room.
                case 300://相册
                    if (granted) {
                        openAlbum();
                    } else {
                        ToastUtil.show(getString(R.string.room_permission_mic));
                    }
                    break;
            }
        }
        // The base class is still called after handling, so its own permission logic also sees
        // every result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Multiple mode with maxCount 1 lets the picker return exactly one image. Its result comes
     * back under request code 301.
     */
    private void openAlbum() {
        Chico.with(this).mimeType(MimeType.IMAGE)
                .selectMode(SelectMode.MODE_MULTIPLE)
                .maxCount(1)
                .crop(false)
                .result(301)
                .launch();
    }

    /**
     * Handles the confirm dialogs opened by showForbidden, showConfirmMC and showConfirmMeiLi. The
     * id says which kind of value was passed, and the casts depend on that pairing.
     */
    @Override
    public void ok(int id, Object value) {
        if(id==R.id.tv_more_forbidden) {
            getPresenter().roomReset(JsonUtil.getJson(value));
        } else if(id==R.id.tv_more_mc_model) {
            // showConfirmMC passes a RoomSetWriteBean, while the other two pass a JsonObject that
            // is serialized here.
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
        // Opens the system screen that grants drawing over other apps for this package. The answer
        // comes back under request code 1002.
        startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + this.getPackageName())), 1002);
    }

    @Override
    public void jumpToRedPackage() {
        if (StringUtils.isNotFastClick()) {
            RoomRedPackCreatePopup popup = new RoomRedPackCreatePopup(mContext);
            popup.setBackgroundColor(0);
            popup.showPopupWindow();
            // This is set after showPopupWindow. Moving it earlier may change whether the soft
            // keyboard resizes the popup.
            popup.setAdjustInputMethod(false);
        }
    }

    @Override
    public void jumpToAlbum() {
        // When the screen is banned, only the master may send images. Everyone else is stopped
        // before the permission prompt.
        if (mIsBanScreen == 1 && !UserRoleUtil.isMaster()) {
            ToastUtil.show(getString(R.string.room_send_info_fail));
            return;
        }
        if (StringUtils.isNotFastClick()) {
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
        // The popup receives the presenter's current pkInfo. updatePkData sets it to null when a
        // PK ends, so the popup can get null.
        mRoomPKPopup = new RoomPKPopup(this, getPresenter().pkInfo);
        mRoomPKPopup.setBackgroundColor(0);
        mRoomPKPopup.showPopupWindow();
    }

    @Override
    public void showForbidden() {
        if (StringUtils.isNotFastClick()) {
            // The request sends the opposite of the current flag. For example, a current 0 sends
            // isBanScreen 1.
            int mBgIsBanScreen = NewRoomManager.getInstance().getCurrentRoomInfo().getIsBanScreen();
            String text_content;
            if (mBgIsBanScreen == 0) {
                text_content = getString(R.string.ok) + " " + getString(R.string.room_bottom_forbidden) + "?";
            } else {
                // Unlike the open branch, this text has no space after the ok string.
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
        // The current mic mode is read before the fast-click check, so a missing room info throws
        // even on a suppressed click.
        int mBgRoomMode = NewRoomManager.getInstance().getCurrentRoomInfo().getMicMode();
        if (StringUtils.isNotFastClick()) {
            String text_content = getString(R.string.ok) + getString(R.string.room_change_mode)
                    + (mBgRoomMode == 0
                    ? getString(R.string.room_bottom_mc_model)
                    : getString(R.string.room_free_mic_mode)) + "?";
            RoomSetWriteBean setBean = new RoomSetWriteBean();
            setBean.setUserId(String.valueOf(UserCache.userId));
            setBean.setRoomId(roomId);
            // The request asks for the other mode: 0 becomes 1, and any nonzero value becomes 0.
            setBean.setMicMode(mBgRoomMode == 0 ? 1 : 0);
            showConfirmDialog(R.id.tv_more_mc_model, null, text_content, null, null, setBean);
        }
    }

    @Override
    public void showConfirmMeiLi() {
        // This is the only confirm method here that guards against missing room info.
        if(NewRoomManager.getInstance().getCurrentRoomInfo()==null) {
            return;
        }
        int RoomType = NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType();
        // Only room type 41 toggles the charm flag. Every other type opens the charm-clean popup
        // instead.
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
        // The chosen background returns under request code 105.
        RoomBgListActivity.startForResult(this, NewRoomManager.getInstance().getCurrentRoomInfo().getBackgroundUrl(), 105);
    }

    @Override
    public void jumpToSet() {
        // Settings return under request code 102.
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
        // "gift_effect" being true means animations are hidden. Each call flips it, and
        // showGiftMessage reads it.
        boolean isHidePresentAnimation = SharedPreferenceUtil.getBoolean("gift_effect");
        SharedPreferenceUtil.saveBoolean("gift_effect",!isHidePresentAnimation);
    }

    @Override
    public void showGloadHours() {
        // A golden room id of 0 or less means there is no golden room, and nothing happens.
        if(NewRoomManager.getInstance().getCurrentRoomInfo()!=null&&NewRoomManager.getInstance().getCurrentRoomInfo().getGoldenRoomId()>0) {
            RoomInManager.getInstance(getActivity_()).attemptEnterRoom("RoomActivity",NewRoomManager.getInstance().getCurrentRoomInfo().getGoldenRoomId(),null);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed){
        Logger.e("onJoinChannelSuccess==>"+channel+",uid="+uid+",elapsed="+elapsed);
        NewRoomManager.getInstance().isIncall = true;
        // The seat check runs only when a token exists. onUserJoined runs the same check without
        // this guard.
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
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The player state is static on RoomMusicPopup. It is cleared even when no
                    // popup is open, so a later popup starts stopped.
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

    RoomManagerPopup mRoomManagerPopup;
    private int mIsBanScreen;
    private RoomChatBottomPopup mRoomChatPopup;
    @Override
    public void onStart() {
        super.onStart();
        // Each time the screen becomes visible again, the open music popup refreshes its data.
        if(roomMusicPopup!=null) {
            roomMusicPopup.getData();
        }
    }

    public void showChatPopup(int isMaster) {
        showChatPopup(isMaster, null);
    }

    public void showChatPopup(int isMaster, String text) {
        // A new popup is built on every call. mRoomChatPopup always refers to the newest one.
        mRoomChatPopup = new RoomChatBottomPopup(mContext, isMaster, text);
        new XPopup.Builder(mContext)
                .enableDrag(false)
                .moveUpToKeyboard(false)
                .asCustom(mRoomChatPopup)
                .show();
    }

    RoomPKPopup mRoomPKPopup;
    public void showManagePopup() {
        mRoomManagerPopup = new RoomManagerPopup(mContext, roomId);
        mRoomManagerPopup.setBackgroundColor(0);
        mRoomManagerPopup.showPopupWindow();
    }

    ArrayList<Fragment> messagefragments;
    @Override
    public void enterRoom(SocketRoomChatBean bean) {
        addChatMessage(bean);
        //添加进入房间效果
        if(!TextUtils.isEmpty(bean.getSocketRoomEnterBean().getEnterEffects())&&!DeviceUtil.isEmulator()){
            PresentAnimationInfo info = new PresentAnimationInfo();
            info.dynamicPicture = bean.getSocketRoomEnterBean().getEnterEffects();
            presentManager.showPresentAnimation(info);
        }
        //添加座驾效果
        if(bean.getSocketRoomEnterBean().getFloatStyle()!=null&& !TextUtils.isEmpty(bean.getSocketRoomEnterBean().getFloatStyle().styleUrl)&&!DeviceUtil.isEmulator()) {
            linkedRoomEnterBean.add(bean.getSocketRoomEnterBean());
            showEnterVipAnimation();
        }
        setOnlineNum(String.valueOf(bean.getSocketRoomEnterBean().getOnlineNum()));
    }

    @BindView(R.id.tv_online)
    TextView tv_online;
    @Override
    public void setOnlineNum(String num) {
        // A null check is needed because the bound view may not exist yet, or any longer, when a
        // socket event arrives.
        if(tv_online!=null) {
            tv_online.setText(num);
        }
    }

    RoomGuardListPopup roomGuardListPopup;
    @Override
    public void updateGuardHandler() {
        if(roomGuardListPopup!=null&&roomGuardListPopup.isShowing()) {
            // Reloads from page 1, but only when the guard list is on screen.
            roomGuardListPopup.getGuardList(1);
        }
    }

    @Override
    public void addChatMessage(SocketRoomChatBean bean) {
        if(vp_room_message!=null) {
            addMessage(bean);
        }
    }

    @Override
    public void showEnjoy(int position, SocketRoomEnjoyBean bean) {
        // Throws a NullPointerException if no MicView is stored at this position.
        sparseArray.get(position).showEnjoy(RoomFaceManager.getEnjoyData(getActivity_()), bean);
    }

    @Override
    public void showGiftMessage(PresentAnimationInfo info) {
        // Banners and animations are queued only while the app is in the foreground. The chat
        // entry is always added.
        if(BaseApplication.getInstance().onBecameForeground) {
            linkedBlockingQueueNormal.add(info);
            onShowHorizontalAnimation();
            boolean isHidePresentAnimation = SharedPreferenceUtil.getBoolean("gift_effect");
            if(!isHidePresentAnimation) {
                if(!TextUtils.isEmpty(info.boxAnimation)) {
                    // The box animation plays from a copy made by a JSON round trip. The original
                    // info keeps its own dynamicPicture for the second animation.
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
        // Type 0 shows the request popup, which cannot be dismissed by tapping outside. Any other
        // type asks with a dialog and replies 1 to accept or 0 to refuse.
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
            // Only status 1 stores the info as the running PK. Any other status clears it and
            // shows the result. A null bean is ignored.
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
        if(socketPkInfo.status==0) {
            // Uses loop indexes as keys. This covers every seat only when the keys run 0 to size
            // minus 1.
            for(int i=0;i<sparseArray.size();i++) {
                sparseArray.get(i).hidePk();
            }
            getPresenter().pkSeatList = null;
        } else {
            // The seat PK fetch waits 200 ms after the status change.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPresenter().getMicPk();
                }
            },200);
        }
    }

    boolean hasAddActive;
    String agoraToken;
    @Override
    public void clearSrceen() {
        // The flag is set before the fragments are cleared. messagefragments must already be
        // filled, or this throws.
        hasAddActive = true;
        for(int i=0;i<messagefragments.size();i++)
        {
            RoomMessageFragment fragment = (RoomMessageFragment) messagefragments.get(i);
            fragment.clearScreen();
        }
    }

    @Override
    public void showRoomBaseGift(PresentAnimationInfo info) {
        // Base gifts are queued, then the queue is asked to play, so a gift that arrives during
        // playback waits its turn.
        linkedBaseGiftBean.add(info);
        attemptPlayBaseGift();
    }

    @Override
    public void showRoomRedPackage() {
        showQingPopup();
    }
}
