package com.ralrorex.dingding.module.room;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.MyBanner;
import com.ralrorex.dingding.custom_view.view.impl.MicView;
import com.ralrorex.dingding.dialog.ConfirmDialog;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.dialog.RoomInputTextDialog;
import com.ralrorex.dingding.event.AudioEffectEvent;
import com.ralrorex.dingding.event.FinishRoomViewEvent;
import com.ralrorex.dingding.event.RoomUnReadNum;
import com.ralrorex.dingding.event.UpdateRoomEvent;
import com.ralrorex.dingding.event.UpdateUserDataEvent;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.RoomBg;
import com.ralrorex.dingding.model.bean.room.RoomUserInfo;
import com.ralrorex.dingding.model.bean.room.SerMicIndexInfo;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.ralrorex.dingding.module.room.view.IViewRoom;
import com.ralrorex.dingding.network.bean.RoomGiveGiftWriteBean;
import com.ralrorex.dingding.network.socket.SocketInteractionBean;
import com.ralrorex.dingding.tool.api.MicStatusListener;
import com.ralrorex.dingding.tool.room.AGEventHandler;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.tool.room.PresentAnimationManager;
import com.ralrorex.dingding.tools.PayManager;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.CircleWithRedBoradeProgressBar;
import com.ralrorex.dingding.view.popup.RoomActionBottomPopup;
import com.ralrorex.dingding.view.popup.RoomChatBottomPopup;
import com.ralrorex.dingding.view.popup.RoomGiftPopup;
import com.ralrorex.dingding.view.popup.RoomInteractionPopup;
import com.ralrorex.dingding.view.popup.RoomPKPopup;
import com.ralrorex.dingding.view.popup.RoomSeaAwardPopup;
import com.ralrorex.dingding.view.popup.RoomVipPopup;
import com.google.gson.JsonObject;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.ToastUtil;
import com.pay.paytypelibrary.OrderInfo;

import io.agora.rtc.IAudioEffectManager;

import java.io.File;
import java.util.ArrayList;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomActivity extends BaseNewActivity<RoomPresenter> implements
        IViewRoom,
        PresentAnimationManager.PresentShowListener,
        RoomInputTextDialog.RoomInputTextDialogCallback,
        MicStatusListener,
        AGEventHandler,
        ConfirmNoTitleDialog.ConfirmDialogCallback,
        RoomActionBottomPopup.RoomActionBottomCallBack,
        NewRoomManager.RoomMessageCallBack {

    /**
     * Static, so it is shared by every instance of this activity. It is reset to false on every
     * path here that finishes the room screen.
     */
    static boolean hasSaveInstanceState;

    @BindView(R.id.iv_bottom_voice)
    ImageView ivBottomVoice;
    @BindView(R.id.iv_bottom_mc)
    ImageView ivBottomMc;
    @BindView(R.id.banner_active_up)
    MyBanner bannerUp;
    @BindView(R.id.banner_active)
    MyBanner banner;
    @BindView(R.id.rl_lian_song)
    public RelativeLayout rl_lian_song;
    @BindView(R.id.lian_song_progress)
    CircleWithRedBoradeProgressBar lian_song_progress;

    private String roomId;
    /**
     * Maps a mic seat index to its view. The initial capacity is 9.
     */
    private SparseArray<MicView> sparseArray = new SparseArray<>(9);

    private Context mContext = this;
    /**
     * Index 0 must stay RECORD_AUDIO, because micMute checks only mPermission[0].
     */
    private String[] mPermission = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };



    public RoomGiftPopup mRoomGiftPopup;
    RoomSeaAwardPopup mRoomSeaAwardPopup;
    RoomPKPopup mRoomPKPopup;
    RoomVipPopup mRoomVipPopup;
    private RoomInputTextDialog roomInputTextDialog;
    private RoomChatBottomPopup mRoomChatPopup;
    private IAudioEffectManager manager;


    MyHandler mHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    public boolean isShow = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playAudioEffect(AudioEffectEvent audioEffectEvent) {
        // The effect manager is fetched once from the RTC engine and then reused. In playEffect
        // the arguments after the path are loop count 0, pitch 1, pan 0.0 (centre), gain 100, and
        // publish true, so remote users hear the effect too.
        if (manager == null) {
            manager = NewRoomManager.getInstance().rtcEngine().getAudioEffectManager();
        }
        /**播放音效*/
        manager.playEffect(audioEffectEvent.soundId, audioEffectEvent.filePath, 0, 1, 0.0, 100, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserDataEvent(UpdateUserDataEvent updateUserDataEvent) {
        // A current index of -1 means the local user holds no mic seat. The same index is used for
        // statusList and for sparseArray, so both must be keyed by the same seat number.
        if (NewRoomManager.getInstance().getCurrentIndex() > -1){
            NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getCurrentIndex()).thumbIconUrl = UserCache.userInfo.getThumbIconUrl();
            NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getCurrentIndex()).nickName = UserCache.userInfo.getNickName();
            sparseArray.get(NewRoomManager.getInstance().getCurrentIndex()).setUserData(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getCurrentIndex()));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateRoomEvent(UpdateRoomEvent updateRoomEvent) {
        // Without a room id, or once the user has left the room, nothing is refetched.
        if (TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId()) || !NewRoomManager.getInstance().isInRoom()) //房间标识为空不刷新
            return;
        getPresenter().fetchRoomInfo(NewRoomManager.getInstance().getRoomId());
        getPresenter().findPkDetail();
        // The mic PK request runs 1000 ms after the room refresh. getActivity_() is checked
        // because the activity may be gone by then.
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
        if (roomInputTextDialog == null) {
            roomInputTextDialog = new RoomInputTextDialog(this);
            roomInputTextDialog.setCallback(this);
        }
        // The 100-character length filter is reapplied each time the dialog is shown.
        roomInputTextDialog.show(sendType);
        //输入字数限制
        roomInputTextDialog.mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    // 发送文本内容
    @Override
    public void sendText(
            String content
    ) {
        // A new message id is generated on every send and overwrites the previous value stored
        // under ROOM_MESSAGE_ID.
        String message = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
        SharedPreferenceUtils.getInstance(mContext).put("ROOM_MESSAGE_ID", message);
        ChatRoomManager.sendText(roomId, content, message);

        KeyboardUtil.hideSoftInput(roomInputTextDialog.mEditText);
    }

    private void showInterActionPopup(MicStatus micStatus) {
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
        setMicMuteStatus(isMicMuted);
        ivBottomVoice.setEnabled(ismcSpeakerMuted);
    }

    @Override
    public void sendMicToServer(SerMicIndexInfo serMicIndexInfo) {
        getPresenter().sendMicToServer(serMicIndexInfo);
    }

    /**
     * Certain view ids belong to popups, not to this activity's layout. When that popup is
     * showing, the lookup goes to the popup. Otherwise, or when the popup is hidden, it falls back
     * to the activity's own hierarchy. Any exception during the popup lookup returns null instead
     * of propagating.
     */
    @Override
    public <T extends View> T findViewById(int viewId) {
        try {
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

        // Any visible repeat-send button is hidden before the gift popup opens.
        if (rl_lian_song.getVisibility() == View.VISIBLE) {

            rl_lian_song.setVisibility(View.GONE);
        }
        // The popup is built only once and then reused. Its send listener is attached only at
        // creation, and later opens just refresh the target user data.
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
            mRoomGiftPopup.showPopupWindow();
            mRoomGiftPopup.setViewData(roomUserInfo);
        }
    }


    /**
     * 显示连赠按钮，3秒倒计时内点击可再次赠送同一礼物
     */
    private void showGiftAgainPop(RoomGiveGiftWriteBean roomGiveGiftWriteBean) {
        // If the button is already visible, its running countdown is left alone rather than
        // restarted.
        if (rl_lian_song == null || rl_lian_song.getVisibility() == View.VISIBLE) {
            return;
        }
        // The bean is kept as JSON, so each resend builds its bean from this string rather than
        // from the passed-in object.
        String giftBeanJson = JsonUtil.getJson(roomGiveGiftWriteBean);
        rl_lian_song.setVisibility(View.VISIBLE);
        // Countdown from 0 over 3000 ms. The countdownEnd callback hides the button when isShow is
        // false.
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

        rl_lian_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rapid repeated taps are ignored by the fast-click check.
                if (StringUtils.isNotFastClick()) {
                    /**
                     * 点击连赠一次后 连赠框出现3秒过后隐藏
                     */
                    isShow = true;   //已经点击过一次

                    // Each accepted tap cancels the countdown and restarts the full 3 seconds
                    // before sending.
                    lian_song_progress.cancel();
                    lian_song_progress.startProgress(0, 3000);

                    RoomGiveGiftWriteBean lian = (RoomGiveGiftWriteBean) JsonUtil.getBean(giftBeanJson, RoomGiveGiftWriteBean.class);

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
        // When the result is OK, a non-empty tokenId selects WeChat pay. Otherwise a non-empty
        // tradeNo selects UnionPay. If both are empty, nothing is started.
        if (requestCode == 100) {//微信支付
            if (Activity.RESULT_OK == resultCode) {
                OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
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
            // The pay_result string is handed to PayManager. If there are no extras, a failure
            // toast is shown instead.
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
            // This branch applies only from API 23 onward. The room is turned into a floating view
            // only when overlay permission is granted and the room is live. In that case the back
            // handling is unregistered and the in-room flag is cleared before showFloatView, and
            // only then is the activity finished.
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
            // All remaining request codes are handled only on RESULT_OK; any other result is
            // ignored.
            if (Activity.RESULT_OK == resultCode) {
                switch (requestCode) {
                    case 301://发图片
                        ArrayList<String> list = data.getStringArrayListExtra("output");
                        // A null or empty pick list returns without sending. Only the first path
                        // is used.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        String img = list.get(0);
                        File imageFile = new File(img);
                        String message = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
                        SharedPreferenceUtils.getInstance(mContext).put("ROOM_MESSAGE_ID", message);

                        // The send is posted to the handler, so it runs after onActivityResult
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
                        // getInt yields 0 when userId is absent, giving the string "0".
                        String userId = "" + data.getExtras().getInt("userId");
                        String status = data.getExtras().getString("seatId");
                        getPresenter().upMcOrDownMc(status, 2, userId);
                        break;
                    case 102:
                        ivBottomMc.setSelected(false);
                        ivBottomVoice.setSelected(false);
                        // roomId must parse as an int here, or parseInt throws
                        // NumberFormatException.
                        ChatRoomManager.updateRoomInfo(Integer.parseInt(roomId));
                        break;
                    case 101:
                        if (data != null && data.getExtras() != null) {
                            ArrayList<String> pathList = data.getStringArrayListExtra("output");
                            if (pathList == null || pathList.isEmpty()) {
                                return;
                            }
                            // Images are added only while the chat popup is showing; otherwise the
                            // picked paths are dropped.
                            if (mRoomChatPopup != null && mRoomChatPopup.isShow()) {
                                mRoomChatPopup.addImages(pathList);
                            }
                        }
                        break;
                    case 105://房间背景
                        if (data == null || data.getExtras() == null) {
                            return;
                        }
                        // The room settings update is sent only when a selectBg entry is present.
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
        hasSaveInstanceState = false;
        Logger.d("finishRoomViewEvent,退出房间==>");
        finish();
    }

    /*************
     * 设置声音相关 ***************
     *********/

    private void speakerMute(boolean isMute) {
        Logger.d("设置扬声器是否静音" + isMute);
        NewRoomManager.getInstance().speakerMute(isMute);
        setSpeakerMuteStatus(isMute);
    }

    private void setMicMuteStatus(boolean isMute) {
        if (isMute) {
            ivBottomVoice.setImageResource(R.drawable.ic_room_voice_close);
            // Under super mute the closed-voice icon is dimmed to 70% alpha. In every other state
            // it stays fully opaque.
            if (NewRoomManager.getInstance().isSuperMute()) {
                ivBottomVoice.setAlpha(0.7F);
            } else {
                ivBottomVoice.setAlpha(1);
            }
            // Reporting a null speaker list with volume 0 shows silence once the mic is muted.
            onAudioVolumeIndication(null, 0);
        } else {
            ivBottomVoice.setAlpha(1);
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
        // While super mute is on, the user cannot change the mic state at all.
        if (NewRoomManager.getInstance().isSuperMute()) {
            Logger.d(getString(R.string.room_mute_fail));
            return;
        }
        Logger.d("设置麦克风是否静音" + isMute);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(mActivity, mPermission[0]);
            // The permission dialog appears only when RECORD_AUDIO is denied and isAudit is 0. The
            // mute change below is still applied in either case.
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
        // Banner auto-play is stopped while the activity is not visible.
        if (banner != null) {
            banner.stopAutoPlay();
        }
        if (bannerUp != null) {
            bannerUp.stopAutoPlay();
        }
    }


}
