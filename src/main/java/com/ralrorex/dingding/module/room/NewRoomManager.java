/*
 * Process-wide singleton that holds the state of one voice-room session: the room id and info, a
 * list of MicStatus seats, the local mute flags, buffered chat entries and red packet lists. It
 * drives the Agora RtcEngine through a lazily started WorkerThread, and sends seat join or leave
 * requests to the server through the MicStatusListener. Room socket events are turned into
 * Messages on a main-looper handler. That handler either forwards each event to the
 * RoomMessageCallBack or, when the user is out of the room or the app is in the background, stores
 * chat-like events in the history list. init must run before rtcEngine() is used. quitRoom,
 * quitAudio and onDestroy tear the state down, each with its own order of steps.
 */
package com.ralrorex.dingding.module.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.SerMicIndexInfo;
import com.ralrorex.dingding.model.bean.room.VipGlobal;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomSeat;
import com.ralrorex.dingding.module.room.adapter.RoomChatAdapter;
import com.ralrorex.dingding.network.bean.RoomInfoBean;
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
import com.ralrorex.dingding.network.socket.SocketStarBillieInfo;
import com.ralrorex.dingding.service.RoomFloatService;
import com.ralrorex.dingding.socketmanager.WebSocketRoomAndChatClient;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.tool.api.MicStatusListener;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.tool.room.MusicManager;
import com.ralrorex.dingding.tool.room.MyEngineEventHandler;
import com.ralrorex.dingding.tool.room.WorkerThread;
import com.ralrorex.dingding.view.popup.RoomMusicPopup;
import com.google.gson.JsonObject;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import io.agora.rtc.RtcEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 房间管理者
 */
public class NewRoomManager {

    private final static int BACKGROUND_REQUEST_CODE = 105;

    private WorkerThread mWorkerThread;
    private Context mContext;
    /**
     * isInRoom gates most handler cases, isInit makes init run once, and jumpToRoom checks isLive
     * before quitting the current room.
     */
    private boolean isInRoom = false;
    private boolean isInit = false;
    private boolean isLive = false;
    /**
     * Receives seat join and leave requests and bottom-bar refreshes. When it is null,
     * updateMicIndexQueue drops the request without any error.
     */
    public MicStatusListener mMicStatusListener;
    private String roomId = "";
    private String pwd;
    /**
     * isMicMute is the mute state the user asked for, applied by volume, while superMute is taken
     * from the seat's isBanMic flag each time setMicMute runs.
     */
    private boolean isMicMute = false;
    private boolean isSpeakerMute = false;
    private boolean superMute = false;
    /**
     * Starts as 9 default seats with seatId "0" to "8", and roomSeatList later replaces its
     * contents with the server's list. Position 0 is treated as the host seat and position 1 as
     * the guard seat, and the list is changed in place, so anyone holding it sees every update.
     */
    public List<MicStatus> micStatusList = new ArrayList<>(9);
    /**
     * Buffer for chat-like entries that arrive while the room screen is not showing;
     * getChatHistory hands out this live list itself.
     */
    private List<SocketRoomChatBean> chatHistoryList = new ArrayList<>();
    /**
     * The seat id, not the list position, where the local user sits, or -1 when off mic.
     * checkUserInMic sets it, leaveMic clears it and onDestroy resets it after a delay.
     */
    private int currentIndex = -1;
    public int roomType = 0;
    public boolean isIncall = false;
    /**
     * roomSeatList writes the server seat list into this object. It becomes null after quitAudio,
     * so readers such as isMaster and the bottle case check it first.
     */
    private RoomInfoBean mRoomInfo;
    //聊天
    private static final String ROOM_CHAT_SEND_MESSAGE_TAG = "room_chat_send_message_tag";
    private static final String ROOM_CHAT_SEND_MESSAGE_ALL_TAG = "room_chat_send_message_all_tag";
    private static final String ROOM_ENJOY_TAG = "room_enjoy_tag";
    private static final String ROOM_SEAT_LIST_CHANGE_TAG = "room_seat_list_change_tag";
    private static final String ROOM_SHOW_GIFT_TAG = "room_show_gift_tag";

    /**
     * Values for Message.what. Each listener callback in setOnRoomListener sets one, and
     * mHandler's switch dispatches on it, so the values must stay distinct.
     */
    private static final int ROOM_ENTER_HANDLER_MSG = 1;
    private static final int ROOM_LEAVE_HANDLER_MSG = 2;
    private static final int ROOM_QUEUE_MC_LIST_CHANGE_HANDLER_MSG = 4;
    private static final int ROOM_CHAT_SEND_MESSAGE_MSG = 5;
    private static final int ROOM_CHAT_SEND_MESSAGE_ALL_MSG = 6;
    private static final int ROOM_ALL_MODIFY_MSG = 7;
    private static final int ROOM_SEAT_LIST_CHANGE_MSG = 8;
    private static final int ROOM_PACKAGE_MSG = 9;
    private static final int ROOM_ENJOY_MSG = 10;
    private static final int ROOM_BOX_BILLIE_MSG = 11;
    private static final int ROOM_SHOW_GIFT_MSG = 12;
    private static final int ROOM_UPMIC_MSG = 19;
    private static final int ROOM_BOTTLE_MSG = 23;
    private static final int ROOM_CHARM_MSG = 24;
    private static final int ROOM_PK_MSG = 25;
    private static final int ROOM_ACTIVE_MSG = 26;
    private static final int ROOM_PERSION_PK_MSG = 27;
    private static final int ROOM_CLEAR_SRCEEN = 28;
    private static final int ROOM_VIP = 29;
    private static final int ROOM_BASE_GIFT = 30;

    public boolean isInRoom() {
        return isInRoom;
    }

    public void setInRoom(boolean inRoom) {
        isInRoom = inRoom;
    }

    /**
     * 获取当前房间信息
     *
     * @return 房间信息
     */
    public RoomInfoBean getCurrentRoomInfo() {
        return mRoomInfo;
    }

    /**
     * 设置房间信息
     */
    public void setRoomInfo(RoomInfoBean bean) {
        this.mRoomInfo = bean;
    }

    /**
     * 获取当前房间的编号
     *
     * @return 房间编号
     */
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    /**
     * The only context the singleton keeps is the application context taken in init.
     */
    @SuppressLint("StaticFieldLeak")
    private static NewRoomManager sRoomManager;

    private NewRoomManager() {
    }

    /**
     * 获取实例对象
     */
    public static NewRoomManager getInstance() {
        // Lazily created on first call; the second null check inside the lock stops two racing
        // callers from each building an instance.
        if (sRoomManager == null) {
            synchronized (NewRoomManager.class) {
                if (sRoomManager == null) {
                    sRoomManager = new NewRoomManager();
                }
            }
        }
        return sRoomManager;
    }

    /**
     * 初始化房间需要的信息
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // Repeat calls only log. Because onDestroy clears isInit after a 500 ms delay, a call made
        // inside that window is still treated as already initialised.
        if (!isInit) {
            // The application context outlives any Activity, so holding it in the singleton does
            // not pin a screen in memory; stopFloatService uses it.
            mContext = context.getApplicationContext();
            initWorkerThread();
            initMicStatus();
            isInit = true;
            Logger.d("房间管理者初始化完成");
        } else {
            Logger.d("房间管理者已初始化");
        }
    }

    private void initMicStatus() {
        if (!micStatusList.isEmpty())//初始化为空
            micStatusList.clear();
        // Example: after this loop the list holds 9 entries with seatId "0", "1", …, "8", so list
        // position and seatId match until the server list replaces them.
        for (int i = 0; i < 9; i++) {//默认初始化9个麦位
            MicStatus micStatus = new MicStatus();
            micStatus.seatId = String.valueOf(i);
            micStatusList.add(micStatus);
        }
    }

    /**
     * Discards any server seat data and restores the 9 default seats. quitAudio calls it, so the
     * list is never empty after a normal quit.
     */
    private void resetMicStatus() {
        Logger.d("清除麦序");
        micStatusList.clear();
        initMicStatus();
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        // Only acts after init. The seat is released before leaveChannel while roomId still holds
        // a number, because leaveMic parses roomId and would fail on the empty string.
        if (isInit) {
            SharedPreferenceUtil.saveBoolean("isShowGuide", false);
            stopFloatService();
            MusicManager.getInstance().stopAudioMixing();
            cleanChatHistory();//清除聊天记录
            if (RoomMusicPopup.mIsPlaying) {
                mHandler.removeCallbacks(RoomMusicPopup.mRunnable);
            }
            if (isOnMic()) {
                leaveMic(currentIndex);//下麦
            }
            leaveChannel(roomId);
            mRedPackageBeanFullList.clear();
            mRedPackageBeanList.clear();
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one. For 500 ms after onDestroy returns, isInRoom, roomId and the seat
            // index still hold the old values, and the seat list is emptied only afterwards, not
            // reset to 9 seats.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isInit = false;
                    isLive = false;
                    isInRoom = false;
                    micStatusList.clear();
                    roomId = "";
                    currentIndex = -1;
                    isIncall = false;
                }
            }, 500);
        }
    }

    /**
     * join声网房间
     */
    public void joinChannel(String token, String channelName, int uid) {
        Log.v("longxin", "joinChannel==>" + channelName + "," + token + "," + uid);
        // worker() starts the worker thread if needed. Its joinChannel takes the channel name
        // before the token, the reverse of this method's parameters.
        worker().joinChannel(channelName, token,  uid);
    }

    /**
     * 本地麦克风静音
     *
     * @param mute 是否静音
     */
    public void micMute(boolean mute) {
        // Keeps the local stream published and mutes by recording volume instead. For example,
        // micMute(true) sets the volume to 0 and micMute(false) sets it to 80, so the remote side
        // keeps receiving a stream either way.
        rtcEngine().muteLocalAudioStream(false);
        isMicMute = mute;
        if (isMicMute) {
            int closeMoicIsSuccess = rtcEngine().adjustRecordingSignalVolume(0);
            Logger.e("micMute==>" + closeMoicIsSuccess + "adjustRecordingSignalVolume(0)");
        } else {
            int closeMoicIsSuccess = rtcEngine().adjustRecordingSignalVolume(80);
            Logger.e("micMute==>" + closeMoicIsSuccess + "adjustRecordingSignalVolume(100)");
        }
    }

    /**
     * Stops publishing the local stream entirely and leaves isMicMute unchanged. It is used for a
     * banned seat and when the user is off mic; a nonzero return code is logged as a failure.
     */
    public void micMute() {
        int openMoicIsSuccess = rtcEngine().muteLocalAudioStream(true);
        Logger.d("micMute==>" + (openMoicIsSuccess != 0 ? "关闭推流失败" : openMoicIsSuccess));
    }

    /**
     * Publishes the local stream and sets recording volume to 100 when the argument is true and to
     * 0 when it is false, without touching isMicMute.
     */
    public void openOrClosePhone(boolean mute){
        rtcEngine().muteLocalAudioStream(false);
        rtcEngine().adjustRecordingSignalVolume(mute ? 100 : 0);
    }

    /**
     * Applies the same engine calls as speakerMute but leaves isSpeakerMute unchanged, so the next
     * setMicMute, which calls speakerMute(isSpeakerMute), puts back the stored state.
     */
    public void openOrCloseHeadPhone(boolean mute){
        rtcEngine().muteAllRemoteAudioStreams(mute);
        if (mute) {
            rtcEngine().adjustAudioMixingPlayoutVolume(0);
        } else {
            rtcEngine().adjustAudioMixingPlayoutVolume(audioMixingPlayoutVolume);
        }
    }

    /**
     * 是否是超级静音
     *
     * @return 是否超级静音
     */
    public boolean isSuperMute() {
        return superMute;
    }

    public void setSuperMute(boolean superMute) {
        this.superMute = superMute;
    }

    /**
     * 获取麦状态
     *
     * @return 麦状态
     */
    public boolean isMicMute() {
        return isMicMute;
    }

    /**
     * 获取是否开启静音模式
     *
     * @return 是否开启扬声器
     */
    public boolean isSpeakerMute() {
        return isSpeakerMute;
    }

    /**
     * 扬声器静音
     *
     * @param mute 是否静音
     */
    public void speakerMute(boolean mute) {
        // Mutes every remote stream and the local music playout. Unmuting restores
        // audioMixingPlayoutVolume, which defaults to 50.
        isSpeakerMute = mute;
        rtcEngine().muteAllRemoteAudioStreams(mute);
        if (isSpeakerMute) {
            rtcEngine().adjustAudioMixingPlayoutVolume(0);
        } else {
            rtcEngine().adjustAudioMixingPlayoutVolume(audioMixingPlayoutVolume);
        }
    }

    /**
     * Does nothing before init because mContext is still null. It also sets
     * MainActivity.showHovering to true after stopping the service.
     */
    public void stopFloatService() {
        if (mContext != null) {
            Intent serviceIntent = new Intent(mContext, RoomFloatService.class);
            serviceIntent.putExtra("command", "hide");
            mContext.stopService(serviceIntent);
            MainActivity.showHovering = true;
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns the first seat whose userId equals the argument. Seats with an empty userId are
     * skipped, so passing "" or null always gives null.
     */
    public MicStatus checkUserInMic(String userId) {
        if (micStatusList != null && !micStatusList.isEmpty()) {
            for (MicStatus micStatus : micStatusList) {
                if (micStatus != null && micStatus != null && !TextUtils.isEmpty(micStatus.userId) && micStatus.userId.equals(userId)) {
                    return micStatus;
                }
            }
        }
        return null;
    }

    /**
     * Switches the engine to the broadcaster role, then looks the seat up by its seatId string
     * rather than its list position; for example, index 3 matches the seat with seatId "3". If no
     * seat matches it returns with the role already changed. A banned seat (isBanMic == 1) stops
     * publishing and reports mic off and disabled. Otherwise the stored isMicMute is applied by
     * volume and reported as enabled. Speaker state is reapplied in both cases.
     */
    public void setMicMute(int index) {
        rtcEngine().setClientRole(1);//主播角色
        MicStatus status = null;
        for (int i = 0; i < micStatusList.size(); i++) {
            if (micStatusList.get(i).seatId.equals("" + index)) {
                status = micStatusList.get(i);
                break;
            }
        }
        if (status == null) {
            return;
        }
        superMute = status.isBanMic == 1;
        if (superMute) {
            micMute();
            if (mMicStatusListener != null) {
                mMicStatusListener.updateLocalMicStatus(true, false);
            }
        } else {
            micMute(isMicMute);
            if (mMicStatusListener != null) {
                mMicStatusListener.updateLocalMicStatus(isMicMute, true);
            }
        }
        speakerMute(isSpeakerMute);
    }

    /**
     * 上麦
     *
     * @param index 麦序
     */
    public void takeMic(int index) {
        try {
            // Wrapper that joins the local user; any failure is caught and only printed.
            takeMic(index, UserCache.userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主动邀请上麦
     *
     * @param index  麦序
     * @param userId 上麦的用户编号
     */
    public void takeMic(int index, int userId) {
        // Only sends a request and does not change currentIndex; that changes once a new seat list
        // reaches checkUserInMic. If roomId is empty, as after quitAudio, parseInt throws, the
        // exception is caught and nothing is sent. An index of -1 leaves seatId at whatever
        // SerMicIndexInfo sets it to by default.
        try {
            SerMicIndexInfo serMicIndexInfo = new SerMicIndexInfo();
            serMicIndexInfo.isJoin = 1; //上麦
            serMicIndexInfo.roomId = Integer.parseInt(roomId);
            if (index != -1) {
                serMicIndexInfo.seatId = index;
            }
            serMicIndexInfo.userId = userId;
            NewRoomManager.getInstance().print("takeMic--->" + JsonUtil.getJson(serMicIndexInfo));
            updateMicIndexQueue(serMicIndexInfo);//上麦操作
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single exit point for seat requests; whether they reach the server depends entirely on
     * the listener's sendMicToServer.
     */
    private void updateMicIndexQueue(SerMicIndexInfo serMicIndexInfo) {
        if (mMicStatusListener != null) {
            mMicStatusListener.sendMicToServer(serMicIndexInfo);
        }
    }

    /**
     * 下麦，你的麦序
     */
    public void leaveMic(int index) {
        // Negative indices are ignored. currentIndex is cleared before roomId is parsed, so
        // isOnMic becomes false at once even if the request then fails or is dropped.
        if (index > -1) {
            try {
                Logger.d("====>下麦操作");
                currentIndex = -1;
                SerMicIndexInfo serMicIndexInfo = new SerMicIndexInfo();
                serMicIndexInfo.isJoin = 0; //下麦
                serMicIndexInfo.roomId = Integer.parseInt(roomId);
                serMicIndexInfo.seatId = index;
                serMicIndexInfo.userId = UserCache.userId;
                NewRoomManager.getInstance().print("下麦操作--->" + JsonUtil.getJson(serMicIndexInfo));
                updateMicIndexQueue(serMicIndexInfo);//下麦操作
            } catch (Exception e) {
                Logger.d("====>下麦操作" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 用户是否在麦上
     *
     * @return 是否在麦上
     */
    public boolean isOnMic() {
        // Reflects only the local index kept by checkUserInMic and leaveMic, not a fresh scan of
        // the seat list.
        return currentIndex >= 0;
    }

    /**
     * 用户是否在麦上
     *
     * @param userId 用户编号
     * @return 是否在麦上
     */
    public boolean isOnMic(String userId) {
        // Unlike checkUserInMic(String), seats with an empty userId are not skipped, so passing ""
        // can match a seat whose userId is "".
        if (micStatusList != null && micStatusList.size() > 0) {
            for (MicStatus status : micStatusList) {
                if (status != null && status.userId != null && status.userId.equals(userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据用户id获取麦序
     *
     * @param userId 用户编号
     * @return 麦序，不在麦上为-1
     */
    public int getIndexByAccount(String userId) {
        // Returns the list position, not the seatId. The two are equal for the default list built
        // by initMicStatus; an empty userId or no match gives -1.
        if (TextUtils.isEmpty(userId)) {
            return -1;
        }
        for (int i = 0; i < micStatusList.size(); ++i) {
            MicStatus status = micStatusList.get(i);
            if (status != null && userId.equals(status.userId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 麦序是否被禁麦
     *
     * @param currentIndex 麦序
     * @return 是否禁麦
     */
    public boolean isMicMuted(int currentIndex) {
        // The parameter is a list position and hides the field of the same name. A value past the
        // end returns false, while a negative value would throw.
        if (micStatusList != null && micStatusList.size() > currentIndex) {
            return 1 == micStatusList.get(currentIndex).isBanMic;
        }
        return false;
    }

    /**
     * 获取麦序信息
     *
     * @return 麦序信息
     */
    public MicIndexInfo getMicIndexInfo() {
        // The returned info refers to the live seat list, so later seat updates show through it.
        MicIndexInfo indexInfo = new MicIndexInfo();
        indexInfo.statusList = micStatusList;
        return indexInfo;
    }

    /**
     * 判断当前用户是否在麦上
     */
    public void checkUserInMic() {
        // Reconciles local state with the seat list. Example: currentIndex is -1 and the user's
        // id, say 42, sits at seatId "2". The loop sets currentIndex to 2, needJumpFromSpeaker is
        // true, so the mic starts muted unless superMute is set, and then setMicMute(2) applies
        // it. If no seat holds the user, publishing stops and music playback is torn down.
        Logger.e("判断当前用户是否否在麦上==>checkUserInMic");
        if (micStatusList == null || micStatusList.isEmpty()) {//是否有麦序列表
            return;
        }
        // Read before the loop because the loop overwrites currentIndex; it records whether the
        // user was off mic before this update.
        boolean needJumpFromSpeaker = NewRoomManager.getInstance().getCurrentIndex() < 0;//是否要从听麦切换到麦序模式
        boolean onMic = false;//是否在麦上标记
        for (int i = 0; i < micStatusList.size(); i++) {
            MicStatus status = micStatusList.get(i);
            // UserCache.userId is an int, so it is turned into a string to compare with the seat's
            // userId.
            if (status != null && String.valueOf(UserCache.userId).equals(status.userId)) {//找到当前麦序上的我
                onMic = true;
                // seatId must be numeric; a bad value throws out of this method, and roomSeatList
                // catches it.
                currentIndex = Integer.parseInt(status.seatId);
                break;
            }
        }
        if (!onMic) {//当前我不在麦上
            currentIndex = -1;
            micMute();//关闭推流
            if (mMicStatusListener != null) {
                mMicStatusListener.updateBottomTools();
            }
            try {//我不在麦上 不播放音乐 释放播放资源
                // Clearing the popup's static state stops it from resuming the track the next time
                // it opens.
                if (RoomMusicPopup.mIsPlaying || !TextUtils.isEmpty(RoomMusicPopup.mMusicPlayUrl)) {
                    RoomMusicPopup.mHandler.removeCallbacks(RoomMusicPopup.mRunnable);
                    RoomMusicPopup.mMusicPlayUrl = null;
                    RoomMusicPopup.mIsPlaying = false;
                    RoomMusicPopup.mProgress = 0;
                }
                MusicManager.getInstance().stopAudioMixing();//停止播放
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//我在麦上的处理
            // superMute still holds the value from the last setMicMute call here. The next call
            // recomputes it and, for a banned seat, stops publishing anyway.
            if (needJumpFromSpeaker && !superMute) {
                //刚从听众上麦，默认静音
                isMicMute = true;
            }
            setMicMute(currentIndex);//推流或关闭
            if (mMicStatusListener != null) {
                mMicStatusListener.updateBottomTools();
            }
        }
    }

    /**
     * 添加聊天记录
     *
     * @param messages 聊天信息历史记录
     */
    public void addChatHistory(SocketRoomChatBean messages) {
        // Entries added here, and by the handler writing into getChatHistory directly, stay until
        // cleanChatHistory or a clear-screen event.
        chatHistoryList.add(messages);
    }

    public void addChatHistory(List<SocketRoomChatBean> messages) {
        chatHistoryList.addAll(messages);
    }

    /**
     * 历史记录
     *
     * @return {@link List<SocketRoomChatBean>}
     */
    public List<SocketRoomChatBean> getChatHistory() {
        return chatHistoryList;
    }

    /**
     * 清除聊天记录
     */
    public void cleanChatHistory() {
        Logger.d("清除聊天历史");
        chatHistoryList.clear();
    }

    /**
     * 退出房间
     */
    public void quitRoom() {
        // The socket listener is removed early so that no more room events queue up while the rest
        // is torn down. The whole sequence shares one try block, so an exception in any step skips
        // the ones after it, quitAudio included.
        try {
            Logger.d("quitRoom--->");
            NewRoomManager.getInstance().print("quitRoom--->" + roomId);
            SharedPreferenceUtil.saveBoolean("isShowGuide", false);
            SharedPreferenceUtil.saveInt("current_room_id", -1);
            stopFloatService();
            if (RoomMusicPopup.mIsPlaying || !TextUtils.isEmpty(RoomMusicPopup.mMusicPlayUrl)) {
                RoomMusicPopup.mHandler.removeCallbacks(RoomMusicPopup.mRunnable);
                RoomMusicPopup.mMusicPlayUrl = null;
                RoomMusicPopup.mIsPlaying = false;
                RoomMusicPopup.mProgress = 0;
            }
            // rtcEngine() needs the worker thread; if it was never started this throws and the
            // catch below swallows it.
            NewRoomManager.getInstance().rtcEngine().setEnableSpeakerphone(false);
            WsManagerRoomAndChat.getInstance().ws.setOnRoomListener(null);
            ChatRoomManager.leavelRoom(roomId);
            mRedPackageBeanList.clear();
            quitAudio();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * leaveChannel runs before roomId is cleared so it still gets the current id. The engine is
     * reset to speaker on, no ban and mic volume 80. The seat list returns to the 9 default seats,
     * which needs the worker thread to exist.
     */
    public void quitAudio() {
        MusicManager.getInstance().stopAudioMixing();
        leaveChannel(roomId);//退出聊天室
        isLive = false;
        isInRoom = false;
        roomId = "";
        isIncall = false;
        isShowGiftEffect = true;
        UserCache.role = -1;
        setRoomInfo(null);
        speakerMute(false);
        setSuperMute(false);
        micMute(false);
        cleanChatHistory();
        resetMicStatus();
        RoomActivity.hasSaveInstanceState = false;
    }

    /**
     * Leaves the socket listener and the chat room untouched, stops the float service, and runs
     * quitAudio with its exceptions swallowed.
     */
    public void quitApp() {
        Logger.d("quitApp--->");
        stopFloatService();
        if (RoomMusicPopup.mIsPlaying) {
            mHandler.removeCallbacks(RoomMusicPopup.mRunnable);
        }
        try {
            quitAudio();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that only one thread is ever created. waitForReady blocks the caller until
     * the thread reports ready; if BaseApplication has no instance, nothing is created and
     * rtcEngine() stays unusable.
     */
    public synchronized void initWorkerThread() {
        if (mWorkerThread == null) {
            if (BaseApplication.getInstance() != null) {
                mWorkerThread = new WorkerThread(BaseApplication.getInstance());
                mWorkerThread.start();
                mWorkerThread.waitForReady();
            }
        }
    }

    public synchronized WorkerThread getWorkerThread() {
        return mWorkerThread;
    }

    /**
     * Requires a running thread. It blocks until the thread ends, after which worker() builds a
     * new one but rtcEngine() alone does not.
     */
    public synchronized void deInitWorkerThread() {
        mWorkerThread.exit();
        try {
            mWorkerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mWorkerThread = null;
    }

    /**
     * Does not create the worker thread, so init or worker() must have run first.
     */
    public RtcEngine rtcEngine() {
        return getWorkerThread().getRtcEngine();
    }

    /**
     * Creates the worker thread on first use, so any caller of worker() can start it as a side
     * effect.
     */
    public final WorkerThread worker() {
        initWorkerThread();
        return getWorkerThread();
    }

    protected final MyEngineEventHandler event() {
        return getWorkerThread().eventHandler();
    }

    public void leaveChannel(String roomId) {
        if (worker() != null) {
            worker().leaveChannel(roomId);
        }
    }

    public void setMicStatusListener(MicStatusListener micStatusListener) {
        mMicStatusListener = micStatusListener;
    }

    /**
     * micIndex is a list position. A null seat, a null userId or "0" all count as empty, and an
     * index outside the list throws.
     */
    public boolean isMicEmpty(int micIndex) {
        MicStatus micStatus = micStatusList.get(micIndex);
        if (micStatus == null) {
            return true;
        } else {
            return micStatus.userId == null || micStatus.userId.equals("0");
        }
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * 跳转到房间
     */
    public void jumpToRoom(Context activity, int roomId, boolean isRoom) {
        // Example: the current roomId is "123" and the target is 123, so "back" is true and
        // nothing is quit. For target 456, the current room is quit first, but only if it is live.
        // roomId is sent as an int extra.
        boolean isSameRoom = getRoomId().equals(String.valueOf(roomId));
        Intent intent = new Intent(activity, RoomActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("back", isSameRoom);
        if (!isSameRoom) {//不同房间时退出当前房间
            if (getInstance().isLive()) {
                quitRoom();
            }
        }
        activity.startActivity(intent);
    }

    /**
     * 是否是房主
     *
     * @param userId 用户编号
     * @return 是否是房主
     */
    public boolean isMaster(int userId) {
        // Returns false when there is no room info, and also when any lookup in the chain throws.
        try {

            if (getInstance().getCurrentRoomInfo() != null) {
                return getInstance().getCurrentRoomInfo().getRoomMaster().getUserId() == userId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * 音乐音量播放
     */

    public int audioMixingPlayoutVolume = 50;

    /**
     * Local music playout and effects follow speaker mute: 0 and 0 when muted, otherwise the
     * stored value and 20. The publish volume is always set to the stored value, so listeners in
     * the room keep hearing the music even when the local speaker is muted.
     */
    public void setPlayoutVolum(int playoutVolum) {
        audioMixingPlayoutVolume = playoutVolum;
        if (isSpeakerMute()) {//扬声器静音
            rtcEngine().adjustAudioMixingPlayoutVolume(0);//本地播放音量
            rtcEngine().getAudioEffectManager().setEffectsVolume(0);
        } else {
            rtcEngine().adjustAudioMixingPlayoutVolume(audioMixingPlayoutVolume);//本地播放音量
            rtcEngine().getAudioEffectManager().setEffectsVolume(20);
        }
        rtcEngine().adjustAudioMixingPublishVolume(audioMixingPlayoutVolume);
    }

    /**
     * 获取当前麦序是否是房主
     */
    public boolean isHost(String currIndexuserId) {
        // Compares against list position 0; an empty list, as left by onDestroy, throws here.
        return !TextUtils.isEmpty(NewRoomManager.getInstance().micStatusList.get(0).userId) && NewRoomManager.getInstance().micStatusList.get(0).userId.equals(currIndexuserId);
    }

    /**
     * 获取当前麦序是否是守护
     */
    public boolean isGuard(String currIndexuserId) {
        // Checks the list size first, so a list with fewer than 2 entries simply gives false.
        return NewRoomManager.getInstance().micStatusList != null && NewRoomManager.getInstance().micStatusList.size() > 1
                && !TextUtils.isEmpty(NewRoomManager.getInstance().micStatusList.get(1).userId)
                && NewRoomManager.getInstance().micStatusList.get(1).userId.equals(currIndexuserId);
    }


    private static final int KEY_UP_MC_REQUEST_CODE = 110;

    private static final int KEY_LUCK_DRAW_REQUEST_CODE = 103;
    private static final int KEY_MODIFY_ROOM_REQUEST_CODE = 102;
    private static final int KEY_RED_PACKAGE_REQUEST_CODE = 101;


    /**
     * 二楼是否为空
     */
    public boolean isGuardEmpty() {
        // An empty userId or "0" means the guard seat is free. A list with fewer than 2 entries
        // reports false, meaning not empty.
        return NewRoomManager.getInstance().micStatusList != null && NewRoomManager.getInstance().micStatusList.size() > 1 && (TextUtils.isEmpty(NewRoomManager.getInstance().micStatusList.get(1).userId) || NewRoomManager.getInstance().micStatusList.get(1).userId.equals("0"));
    }

    /**
     * 一楼是否为空
     */
    public boolean isHostEmpty() {
        // An empty userId or "0" counts as free; like isHost, this throws on an empty list.
        return TextUtils.isEmpty(NewRoomManager.getInstance().micStatusList.get(0).userId) || NewRoomManager.getInstance().micStatusList.get(0).userId.equals("0");
    }


    /**
     * The single receiver of UI events. When it is null most events are dropped, chat-like events
     * are still buffered, and a seat list change fetches the list directly instead.
     */
    private RoomMessageCallBack mRoomMessageCallBack;

    public void setRoomMessageCallBack(RoomMessageCallBack roomMessageCallBack) {
        mRoomMessageCallBack = roomMessageCallBack;
    }

    /**
     * Every method is called from mHandler on the main looper, so implementations can touch views
     * directly.
     */
    public interface RoomMessageCallBack {
        void enterRoom(SocketRoomChatBean socketRoomChatBean);

        void showNewMsgView();

        void updateGuardHandler();

        void addChatMessage(SocketRoomChatBean socketRoomChatBean);

        void fetchRoomInfo();

        void setOnlineNum(String onlineNum);

        void showEnjoy(int seatId, SocketRoomEnjoyBean socketRoomEnjoyBean);

        void roomSeatList();

        void showGiftMessage(PresentAnimationInfo animationInfo);

        void showQueryUpMic(SocketRoomUpMic socketRoomUpMic);

        void refreshBoxBillie(SocketStarBillieInfo socketStarBillieInfo);

        void refreshBille(int type);

        void updatePkData(SocketPkInfo obj);

        void updatePersionPk(SocketPersionPkInfo obj);

        void clearSrceen();

        void showRoomVipAnimation(VipGlobal vipGlobal);

        void showRoomRedPackage();

        void showRoomBaseGift(PresentAnimationInfo animationInfo);
    }

    /**
     * 房间消息处理
     */

    ExecHandler mHandler = new ExecHandler(Looper.getMainLooper()) {
        // Runs on the main thread because mHandler is built on the main looper. The super call
        // reaches ExecHandler, which has no callback here and does nothing. Cases differ in their
        // gate: some need only isInRoom, others also need the app in the foreground. Entry, chat,
        // gift and bottle events that fail the gate go into the chat history and trigger
        // showNewMsgView.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case ROOM_UPMIC_MSG://上麦
                        if (!isInRoom) {
                            return;
                        }
                        SocketRoomUpMic socketRoomUpMic = (SocketRoomUpMic) msg.obj;
                        if (mRoomMessageCallBack != null) {
                            mRoomMessageCallBack.showQueryUpMic(socketRoomUpMic);
                        }
                        break;
                    case ROOM_ENTER_HANDLER_MSG://进房间通知
                        // The entry event is wrapped as chat message type 5 so it can sit in the
                        // same history list as ordinary chat.
                        SocketRoomEnterBean socketRoomEnterBean = (SocketRoomEnterBean) msg.obj;
                        SocketRoomChatBean beanEnter = new SocketRoomChatBean();
                        beanEnter.setMessageType(5);
                        beanEnter.setSocketRoomEnterBean(socketRoomEnterBean);
                        if (!isInRoom || !BaseApplication.getInstance().onBecameForeground) {// 不在房间内 添加到队列中
                            getInstance().getChatHistory().add(beanEnter);
                            if (mRoomMessageCallBack != null) {
                                mRoomMessageCallBack.showNewMsgView();
                            }
                            return;
                        }
                        if (mRoomMessageCallBack != null) {
                            mRoomMessageCallBack.enterRoom(beanEnter);
                        }
                        break;
                    case ROOM_LEAVE_HANDLER_MSG://离开房间
                        if (!isInRoom || !BaseApplication.getInstance().onBecameForeground) {
                            return;
                        }
                        SocketRoomLeavel socketRoomLeavel = (SocketRoomLeavel) msg.obj;
                        // The local user's own departure is ignored, and only the online count is
                        // passed on for other users.
                        if (socketRoomLeavel.userId == UserCache.userId) {//自己离开，不处理
                            return;
                        }
                        if (mRoomMessageCallBack != null) {
                            mRoomMessageCallBack.setOnlineNum(String.valueOf(socketRoomLeavel.onlineNum));
                        }
                        break;
                    case ROOM_QUEUE_MC_LIST_CHANGE_HANDLER_MSG://麦序列表变更
                        if (isInRoom() && BaseApplication.getInstance().onBecameForeground) {
                            //队列中有变动
                            if (mRoomMessageCallBack != null) {
                                mRoomMessageCallBack.updateGuardHandler();
                            }
                        }
                        break;
                    case ROOM_CHAT_SEND_MESSAGE_MSG://发送聊天信息返回处理
                        // Only failed sends are posted here, and the toast is shown whether or not
                        // the room screen is active.
                        if (msg.getData() != null) {
                            ToastUtil.show(msg.getData().getString(ROOM_CHAT_SEND_MESSAGE_TAG));
                        }
                        break;
                    case ROOM_CHAT_SEND_MESSAGE_ALL_MSG://发送聊天信息广播处理
                        if (msg.getData() != null) {
                            // A foreground room gets the message at once; otherwise it is buffered
                            // and the new-message hint shown.
                            SocketRoomChatBean socketRoomChatBean = (SocketRoomChatBean) msg.getData().getSerializable(ROOM_CHAT_SEND_MESSAGE_ALL_TAG);
                            //执行广播操作
                            if (isInRoom() && BaseApplication.getInstance().onBecameForeground) {
                                if (mRoomMessageCallBack != null) {
                                    mRoomMessageCallBack.addChatMessage(socketRoomChatBean);
                                }
                            } else { //已销毁
                                if (mRoomMessageCallBack != null) {
                                    mRoomMessageCallBack.showNewMsgView();
                                }
                                getInstance().getChatHistory().add(socketRoomChatBean);
                            }
                        }
                        break;
                    case ROOM_ALL_MODIFY_MSG://房间信息修改
                        if (isInRoom() && BaseApplication.getInstance().onBecameForeground) {
                            if (mRoomMessageCallBack != null) {
                                mRoomMessageCallBack.fetchRoomInfo();
                            }
                        }
                        break;
                    case ROOM_SEAT_LIST_CHANGE_MSG://房间麦位信息修改
                        if (isInRoom() && BaseApplication.getInstance().onBecameForeground) {
                            if (mRoomMessageCallBack != null) {
                                mRoomMessageCallBack.roomSeatList();
                            } else {
                                // With no UI callback registered, the seat list is fetched
                                // directly, which still updates micStatusList and currentIndex.
                                roomSeatList(NewRoomManager.getInstance().getRoomId());
                            }
                        }
                        break;
                    case ROOM_ENJOY_MSG://表情
                        if (isInRoom() && BaseApplication.getInstance().onBecameForeground) {
                            if (msg.getData() == null) {
                                return;
                            }
                            SocketRoomEnjoyBean socketRoomEnjoyBean = (SocketRoomEnjoyBean) msg.getData().getSerializable(ROOM_ENJOY_TAG);
                            // Events with no sender or face type 0 are dropped. The seat passed on
                            // is a list position and is -1 when the sender is not seated.
                            if (socketRoomEnjoyBean == null || TextUtils.isEmpty(socketRoomEnjoyBean.getUserId()) || socketRoomEnjoyBean.getFaceType() == 0) {
                                return;
                            }
                            int seatId = getInstance().getIndexByAccount(socketRoomEnjoyBean.getUserId());
                            if (mRoomMessageCallBack != null) {
                                mRoomMessageCallBack.showEnjoy(seatId, socketRoomEnjoyBean);
                            }
                        }
                        break;
                    case ROOM_SHOW_GIFT_MSG://礼物广播
                        if (msg.getData() != null) {
                            //执行广播操作
                            PresentAnimationInfo presentAnimationInfo = (PresentAnimationInfo) msg.getData().getSerializable(ROOM_SHOW_GIFT_TAG);
                            // Message type 6 marks a gift entry. setGiftAgainnum runs before the
                            // gate, so combo counters advance even when the entry is only
                            // buffered.
                            SocketRoomChatBean socketRoomChatBean = new SocketRoomChatBean();
                            socketRoomChatBean.setGiftInfo(presentAnimationInfo);
                            socketRoomChatBean.setMessageType(6);
                            SocketRoomChatBean socketRoomChatBean1 = setGiftAgainnum(socketRoomChatBean);
                            if (isInRoom && BaseApplication.getInstance().onBecameForeground) {
                                if (mRoomMessageCallBack != null) {
                                    // setGiftAgainnum returns the same bean it was given, so this
                                    // copies the computed combo total onto the info object that is
                                    // shown.
                                    presentAnimationInfo.againNum = socketRoomChatBean1.getGiftInfo().againNum;
                                    mRoomMessageCallBack.showGiftMessage(presentAnimationInfo);
                                }
                            } else { //已销毁
                                getInstance().getChatHistory().add(socketRoomChatBean1);
                                if (mRoomMessageCallBack != null) {
                                    mRoomMessageCallBack.showNewMsgView();
                                }
                            }
                        }
                        break;
                    case ROOM_BOX_BILLIE_MSG:
                        // 宝箱星星奖品
                        if (!isInRoom) {
                            return;
                        }
                        SocketStarBillieInfo starBillie = (SocketStarBillieInfo) msg.obj;
                        if (mRoomMessageCallBack != null) {
                            mRoomMessageCallBack.refreshBoxBillie(starBillie);
                        }
                        break;
                    case ROOM_ACTIVE_MSG:
                        // 活动信息
                        if (!isInRoom) {
                            return;
                        }
                        int type = (int) msg.obj;
                        if (mRoomMessageCallBack != null) {
                            mRoomMessageCallBack.refreshBille(type);
                        }
                        break;
                    case ROOM_BOTTLE_MSG:
                        //漂流瓶
                        if (getCurrentRoomInfo() != null && getCurrentRoomInfo().getDrawScreenStatus() == 0) {
                            SocketRoomBottle bottle = (SocketRoomBottle) msg.obj;
                            SocketRoomChatBean beanEnterGfit = new SocketRoomChatBean();
                            beanEnterGfit.setSocketRoomBottle(bottle);
                            beanEnterGfit.setMessageType(83);
                            if (!isInRoom || !BaseApplication.getInstance().onBecameForeground) {// 不在房间内 添加到队列中
                                getInstance().getChatHistory().add(beanEnterGfit);
                                if (mRoomMessageCallBack != null) {
                                    mRoomMessageCallBack.showNewMsgView();
                                }
                                return;
                            }
                            if (mRoomMessageCallBack != null) {
                                mRoomMessageCallBack.addChatMessage(beanEnterGfit);
                            }
                        }
                        break;
                    case ROOM_PK_MSG:
                        if (!isInRoom) {
                            return;
                        }
                        SocketPkInfo pkInfo = (SocketPkInfo) msg.obj;
                        if (mRoomMessageCallBack != null) {
                            mRoomMessageCallBack.updatePkData(pkInfo);
                        }
                        break;
                    case ROOM_PERSION_PK_MSG:
                        if (isInRoom && BaseApplication.getInstance().onBecameForeground) {
                            SocketPersionPkInfo personPkInfo = (SocketPersionPkInfo) msg.obj;
                            if (mRoomMessageCallBack != null) {
                                mRoomMessageCallBack.updatePersionPk(personPkInfo);
                            }
                        }
                        break;
                    case ROOM_CLEAR_SRCEEN:
                        // When the room screen is not showing, clearing means emptying the
                        // buffered history instead of the visible list.
                        if (!isInRoom) {//执行清屏
                            getInstance().getChatHistory().clear();
                            return;
                        }
                        if (mRoomMessageCallBack != null) {
                            mRoomMessageCallBack.clearSrceen();
                        }
                        break;
                    case ROOM_VIP:
                        if (isInRoom && BaseApplication.getInstance().onBecameForeground) {
                            VipGlobal vipGlobal = (VipGlobal) msg.obj;
                            if (mRoomMessageCallBack != null) {//vip开通提示
                                mRoomMessageCallBack.showRoomVipAnimation(vipGlobal);
                            }
                        }
                        break;
                    case ROOM_BASE_GIFT:
                        if (isInRoom && BaseApplication.getInstance().onBecameForeground) {
                            PresentAnimationInfo info = (PresentAnimationInfo) msg.obj;
                            if (mRoomMessageCallBack != null) {
                                mRoomMessageCallBack.showRoomBaseGift(info);
                            }
                        }
                        break;
                    case ROOM_PACKAGE_MSG:
                        if (!isInRoom) {
                            return;
                        }
                        // The packet is cast but not passed on; the callback only signals that one
                        // arrived.
                        SocketRoomRedPackageBean socketRoomRedPackageBean = (SocketRoomRedPackageBean) msg.obj;
                        if (mRoomMessageCallBack != null) {
                            mRoomMessageCallBack.showRoomRedPackage();
                        }
                        break;
                    case ROOM_CHARM_MSG:
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private SocketRoomChatBean setGiftAgainnum(SocketRoomChatBean socketRoomChatBean) {
        // A value of -1 asks for the combo total. Counts are kept per continuousFlag in
        // RoomChatAdapter's two parallel lists, and once they hold more than 20 flags the oldest
        // pair is dropped. Example with giftNum 5: the first time a flag is seen it is stored with
        // count 0 and the total is 5×1=5; the next time its count becomes 1 and the total is
        // 5×2=10; then 15.
        if (socketRoomChatBean.getGiftInfo().againNum == -1) {//againNum为-1时计算连送数量
            int count = 1;
            if (RoomChatAdapter.continuousFlag.size() > 20) {
                RoomChatAdapter.continuousFlag.remove(0);
                RoomChatAdapter.countAgain.remove(0);
            }
            int temp = 0;
            boolean show = false;
            // A gift with an empty flag is never counted as a combo, so its total is just giftNum.
            if (!TextUtils.isEmpty(socketRoomChatBean.getGiftInfo().continuousFlag)) {
                for (int i = 0; i < RoomChatAdapter.continuousFlag.size(); i++) {
                    if (socketRoomChatBean.getGiftInfo().continuousFlag.equals(RoomChatAdapter.continuousFlag.get(i))) {
                        temp = RoomChatAdapter.countAgain.get(i) + 1;
                        show = true;
                        RoomChatAdapter.countAgain.set(i, temp);
                        break;
                    }
                }
                if (!show) {
                    RoomChatAdapter.continuousFlag.add(socketRoomChatBean.getGiftInfo().continuousFlag);
                    RoomChatAdapter.countAgain.add(temp);
                }
                count = temp + 1;
            }
            // giftNum is cut to an int before it is multiplied.
            count = ((int) socketRoomChatBean.getGiftInfo().giftNum) * (count != 0 ? count : 1);
            socketRoomChatBean.getGiftInfo().againNum = count;
        }
        return socketRoomChatBean;
    }

    /**
     * Posts the room and user ids, then parses the reply on the main looper through mHandler so
     * the seat list is only changed on that thread. The server seats replace micStatusList and
     * checkUserInMic recomputes the local seat. With no room info the update throws, the catch
     * keeps the old list, and a failed request is ignored.
     */
    public void roomSeatList(String roomId) {
        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://voice.example/voiceApi/room/getRoomSeatList", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HttpResponseRoomSeat socketRoomEnterInfo = (HttpResponseRoomSeat) HttpUtil.parseData(result, HttpResponseRoomSeat.class);
                            getInstance().getCurrentRoomInfo().setSeatList(socketRoomEnterInfo.getDataBean());
                            getInstance().micStatusList.clear();
                            getInstance().micStatusList.addAll(getInstance().getCurrentRoomInfo().getSeatList());
                            getInstance().checkUserInMic();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    public void print(String s) {
    }

    /**
     * Routes every room socket event but a game room's game state into mHandler, so the callbacks
     * themselves never touch the UI or shared lists. quitRoom removes this listener.
     */
    public void setOnRoomListener() {
        WsManagerRoomAndChat.getInstance().ws.setOnRoomListener(new WebSocketRoomAndChatClient.onRoomListener() {
            @Override
            public void roomEnter(SocketRoomEnterBean socketRoomEnterBean) {
                // Message.obtain reuses pooled messages. sendMessage moves the event from whatever
                // thread the socket client calls on over to the main looper.
                Message msg = Message.obtain();
                msg.what = ROOM_ENTER_HANDLER_MSG;
                msg.obj = socketRoomEnterBean;
                mHandler.sendMessage(msg);
            }

            @Override
            public void roomAudienceLeave(SocketRoomLeavel socketRoomLeavel) {

                Message msg = Message.obtain();
                msg.what = ROOM_LEAVE_HANDLER_MSG;
                msg.obj = socketRoomLeavel;
                mHandler.sendMessage(msg);
            }

            @Override
            public void roomQueueMcListChange(String result) {
                Message msg = Message.obtain();
                msg.what = ROOM_QUEUE_MC_LIST_CHANGE_HANDLER_MSG;
                mHandler.sendMessage(msg);
            }

            @Override
            public void roomSendMessageResult(boolean success, String result) {
                // Successful sends post nothing; only the failure text reaches the handler, which
                // shows it as a toast.
                if (!success) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_CHAT_SEND_MESSAGE_MSG;
                    Bundle bundle = new Bundle();
                    bundle.putString(ROOM_CHAT_SEND_MESSAGE_TAG, result);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void roomSendMessageAll(SocketRoomChatBean socketRoomChatBean) {
                Message msg = Message.obtain();
                msg.what = ROOM_CHAT_SEND_MESSAGE_ALL_MSG;
                Bundle bundle = new Bundle();
                bundle.putSerializable(ROOM_CHAT_SEND_MESSAGE_ALL_TAG, socketRoomChatBean);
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
            public void roomSeatListChange(String result) {
                Message msg = Message.obtain();
                msg.what = ROOM_SEAT_LIST_CHANGE_MSG;
                //bean信息
                Bundle bundle = new Bundle();
                // The handler acts on the event alone and refreshes through the callback or
                // roomSeatList, so the raw result travels only in the bundle.
                bundle.putString(ROOM_SEAT_LIST_CHANGE_TAG, result);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void roomEnjoy(SocketRoomEnjoyBean socketRoomEnjoyBean) {
                Message msg = Message.obtain();
                msg.what = ROOM_ENJOY_MSG;
                Bundle bundle = new Bundle();
                bundle.putSerializable(ROOM_ENJOY_TAG, socketRoomEnjoyBean);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void showGift(PresentAnimationInfo presentAnimationInfo) {
                Message msg = Message.obtain();
                msg.what = ROOM_SHOW_GIFT_MSG;
                Bundle bundle = new Bundle();
                bundle.putSerializable(ROOM_SHOW_GIFT_TAG, presentAnimationInfo);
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
            public void roomBottleMessage(SocketRoomBottle socketRoomBottle) {
                Message msg = Message.obtain();
                msg.what = ROOM_BOTTLE_MSG;
                msg.obj = socketRoomBottle;
                mHandler.sendMessage(msg);
            }

            @Override
            public void roomPKMessage(SocketPkInfo socketPKInfo) {
                Message msg = Message.obtain();
                msg.what = ROOM_PK_MSG;
                msg.obj = socketPKInfo;
                mHandler.sendMessage(msg);
            }

            @Override
            public void roomPersionPKMessage(SocketPersionPkInfo socketPkInfo) {
                Message msg = Message.obtain();
                msg.what = ROOM_PERSION_PK_MSG;
                msg.obj = socketPkInfo;
                mHandler.sendMessage(msg);
            }

            @Override
            public void clearAllScreen() {
                Message msg = Message.obtain();
                msg.what = ROOM_CLEAR_SRCEEN;
                mHandler.sendMessage(msg);
            }

            @Override
            public void showOpenVip(VipGlobal vipGlobal) {
                Message msg = Message.obtain();
                msg.what = ROOM_VIP;
                msg.obj = vipGlobal;
                mHandler.sendMessage(msg);
            }

            @Override
            public void showBaseGiftAniamtion(PresentAnimationInfo presentAnimationInfo) {
                Message msg = Message.obtain();
                msg.what = ROOM_BASE_GIFT;
                msg.obj = presentAnimationInfo;
                mHandler.sendMessage(msg);
            }

            @Override
            public void roomRedPackage(SocketRoomRedPackageBean socketRoomRedPackageBean) {
                Message msg = Message.obtain();
                msg.what = ROOM_PACKAGE_MSG;
                msg.obj = socketRoomRedPackageBean;
                mHandler.sendMessage(msg);
            }

            @Override
            public void roomStarBillieMessage(SocketStarBillieInfo noticeInfo) {
                Message msg = Message.obtain();
                msg.what = ROOM_BOX_BILLIE_MSG;
                msg.obj = noticeInfo;
                mHandler.sendMessage(msg);
            }

            @Override
            public void roomGameStatus(SocketRoomGameSeat socketRoomGameSeat) {

            }
        });
    }

    /**
     * Forwards each message to a weakly held Callback, so the handler does not keep that callback
     * alive. With no callback, or one already collected, handleMessage does nothing, which is why
     * mHandler overrides it.
     */
    public static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallback;

        /**
         * The constructors without a Looper bind to the calling thread's looper, which must exist.
         */
        public ExecHandler() {
            mCallback = null;
        }

        ExecHandler(WeakReference<Callback> callback) {
            mCallback = callback;
        }

        ExecHandler(Looper looper) {
            super(looper);
            mCallback = null;
        }

        ExecHandler(Looper looper, WeakReference<Callback> callback) {
            super(looper);
            mCallback = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (mCallback != null) {
                Handler.Callback handler = mCallback.get();
                if (handler != null) {
                    handler.handleMessage(msg);
                }
            }
        }
    }

    private static final int PERMISSION_ALBUM = 300;
    private static final int REQUEST_ALBUM_CODE = 301;

    public static final int MANIFEST_REQUEST_CODE = 104;

    //红包相关
    public List<SocketRoomRedPackageBean> mRedPackageBeanFullList = new ArrayList<>();
    /**
     * onDestroy empties both red packet lists, while quitRoom empties only mRedPackageBeanList.
     */
    public List<SocketRoomRedPackageBean> mRedPackageBeanList = new ArrayList<>();
    /**
     * quitAudio sets this back to true.
     */
    public boolean isShowGiftEffect = true;
}
