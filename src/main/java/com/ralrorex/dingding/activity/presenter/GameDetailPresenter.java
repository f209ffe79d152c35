/*
 * Drives a voice-room game screen. On creation it requests storage and microphone permissions,
 * logs into the game, loads the room info, loads mute and kick durations through a loader and
 * requests a channel token for the view to join. Requests go out in one of two ways: directly
 * through HttpUtil, with callbacks that switch back to the UI thread, or through loaders started
 * with restartLoader, whose results return through public callbacks such as setUserInfo,
 * relationSuccess and roomSeatSuccess. The room id read from the launching intent is shared by
 * most requests and must be numeric, because several calls parse it as an int. Shared state lives
 * in UserCache (user id, role, user info) and NewRoomManager (current room id, seat list).
 */
package com.ralrorex.dingding.activity.presenter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.view.IViewGameDetail;
import com.ralrorex.dingding.base.Constant;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.game.response.HttpResponseGameLogin;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.ReportMsg;
import com.ralrorex.dingding.model.bean.room.RoomAction;
import com.ralrorex.dingding.model.bean.room.RoomUserInfo;
import com.ralrorex.dingding.model.bean.room.SerMicIndexInfo;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseAgoraToken;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomBase;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomInfo;
import com.ralrorex.dingding.model.bean.room.request.HttpRequestGameReport;
import com.ralrorex.dingding.model.loader.ChatRecordLoader;
import com.ralrorex.dingding.model.loader.CommonLabelLoader;
import com.ralrorex.dingding.model.loader.RelationLoader;
import com.ralrorex.dingding.model.loader.RoomLockOrMcOperatorLoader;
import com.ralrorex.dingding.model.loader.RoomResetLoader;
import com.ralrorex.dingding.model.loader.RoomSeatListLoader;
import com.ralrorex.dingding.model.loader.RoomUserInfoLoader;
import com.ralrorex.dingding.model.loader.UserBaseInfoLoader;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.bean.GetChatRecordWriteBean;
import com.ralrorex.dingding.network.bean.LabelBean;
import com.ralrorex.dingding.network.bean.RoomInfoBean;
import com.ralrorex.dingding.network.bean.RoomRelationWriteBean;
import com.ralrorex.dingding.network.bean.RoomSetWriteBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter bound to an IViewGameDetail view; getContext, getView and restartLoader used
 * throughout are not defined in this class and come through the ProgressPresenter base.
 */
public class GameDetailPresenter extends ProgressPresenter<IViewGameDetail> {

    /**
     * Room id from the key_room_id intent extra; it stays null if the extra is missing, and it is
     * either sent as-is in JSON bodies or parsed to int for seat and chat-room calls.
     */
    public String roomId;

    public List<LabelBean.RoomBannedTypeBean> mRoomBannedTypeBeanList;

    public GameDetailPresenter(AppCompatActivity context, IViewGameDetail view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // roomId is overwritten only when the extra exists; getExtras can be null, so it is
        // checked before containsKey.
        if (null != intent && null != intent.getExtras() && intent.getExtras().containsKey("key_room_id")) {
            roomId = intent.getStringExtra("key_room_id");
            // The id is also persisted as current_room_id, so a non-numeric extra such as "abc"
            // throws NumberFormatException here.
            SharedPreferenceUtil.saveInt("current_room_id", Integer.parseInt(roomId));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // The permission request is not awaited; the login, room info, label and token requests
        // below all start at once and may complete in any order.
        checkOrRequestPermission();
        gameLogin(true);
        fetchRoomInfo(roomId);
        // 获取禁言、踢出的时长
        JsonObject label = new JsonObject();
        label.addProperty("userId", UserCache.userId);
        Bundle args = new Bundle();
        args.putString("data", label.toString());
        // A random id in 0..9999 gives each call its own loader, so an earlier request under a
        // different id is not replaced by restartLoader unless two draws collide.
        restartLoader(new Random().nextInt(10000), args, new CommonLabelLoader(getContext(), this));
        // The channel id is built from roomId, so this depends on doGetArgsFromIntent having
        // already set it.
        createToken();
    }
    /**
     * 初始化游戏或更新游戏码
     */
    public void gameLogin(boolean isInit) {
        // isInit picks the view callback: true delivers the returned code through setAppCode on
        // first load, false through updateCode when refreshing.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://voice.example/voiceApi/game/login", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // The context may be gone by the time the response arrives; in that case the
                // result is dropped silently.
                if (null != getContext()) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing happens on the UI thread inside the Runnable, right before
                            // the code is handed to the view.
                            HttpResponseGameLogin response = (HttpResponseGameLogin) HttpUtil.parseData(result, HttpResponseGameLogin.class);
                            if (isInit) {
                                getView().setAppCode(response.getDataBean().code);
                            } else {
                                getView().updateCode(response.getDataBean().code);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (null != getContext()) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns true when both permissions are already granted or the device is below API 23;
     * otherwise it requests both together with request code 101 and returns false, and the answer
     * is delivered to the activity's permission-result callback.
     */
    public boolean checkOrRequestPermission() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        };
        // Runtime permission prompts exist only from API 23 on; earlier versions grant at install
        // time, which is why the fallthrough returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions are requested again even if only one of them is missing.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                getContext().requestPermissions(permissions, 101);
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    public void onStart() {
        // The unread whisper count is refreshed on every start, while user info is fetched only
        // until it has been cached in UserCache.
        getChatUnread();
        if (null == UserCache.userInfo) {
            getUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen closes itself when the room manager is neither live nor holding a room id,
        // for example after quitRoom has run.
        if (!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            getView().getActivity_().finish();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        Bundle args = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        args.putString("data", jsonObject.toString());
        // The fixed loader id R.id.user means a repeated call restarts the same loader instead of
        // running two in parallel.
        restartLoader(R.id.user, args, new UserBaseInfoLoader(getContext(), this));
    }

    /**
     * 设置用户数据
     */
    public void setUserInfo(UserBaseInfoBean bean) {
        // A null bean leaves any previously cached user info in place.
        if (null != bean) {
            UserCache.userInfo = bean;
        }
    }

    /**
     * On success the parsed data goes to setRoomInfo. On failure the error is toasted, and if the
     * text between the first "(" and the last ")" is 102 the room is left and the activity
     * finishes.
     */
    public void fetchRoomInfo(String roomId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", roomId);
        HttpUtil.doPost("https://voice.example/voiceApi/room/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomInfo bean = (HttpResponseRoomInfo) JsonUtil.getBean(result, HttpResponseRoomInfo.class);
                        setRoomInfo(bean.getData());
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                        // Example: a message "Room closed (102)" yields the substring "102" and
                        // takes this branch, whereas "Room closed (5)" only shows the toast.
                        if (errorMsg.contains("(") && errorMsg.substring(errorMsg.indexOf("(") + 1, errorMsg.lastIndexOf(")")).equals("102")) {
                            NewRoomManager.getInstance().quitRoom();
                            NewRoomManager.getInstance().print("房间信息102==>退出房间");
                            // The Handler is created inside runOnUiThread, so it posts to the main
                            // looper; the activity finishes one second after quitRoom.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getContext().finish();
                                }
                            }, 1000);
                        }
                    }
                });
            }
        });
    }

    public void setRoomInfo(RoomInfoBean data) {
        // Roles above 3 are cached as 0: a server role of 5 becomes 0, while 2 stays 2.
        UserCache.role = data.getRole() > 3 ? 0 : data.getRole(); //缓存房间角色
        // The room id stored here is what onResume checks, and what roomUserInfo sends instead of
        // the roomId field.
        NewRoomManager.getInstance().setRoomId(String.valueOf(data.getRoomId()));
        getView().setRoomInfo(data);
    }

    /**
     * 房间关系操作
     */
    public void roomRelation(RoomRelationWriteBean bean, int relationType) {
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonUtil.getJson(bean));
        bundle.putInt("type", relationType);
        restartLoader(R.id.relation, bundle, new RelationLoader(getContext(), this));
    }

    /**
     * 房间关系操作 成功回调
     */
    public void relationSuccess(int relationType) {
        getView().relationSuccess(relationType);
    }

    /**
     * 修改房间信息
     */
    public void roomReset(RoomSetWriteBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonUtil.getJson(bean));
        restartLoader(new Random().nextInt(10000), bundle, new RoomResetLoader(getContext(), this));
    }

    public void roomReset(String bean) {
        Bundle bundle = new Bundle();
        bundle.putString("data", bean);
        restartLoader(new Random().nextInt(10000), bundle, new RoomResetLoader(getContext(), this));
    }

    /**
     * 修改房间信息 成功回调
     */
    public void roomResetSuccess(RoomInfoBean response) {
        // The response is not used; the numeric roomId is passed to
        // ChatRoomManager.updateRoomInfo.
        ChatRoomManager.updateRoomInfo(Integer.parseInt(roomId));

    }

    /**
     * 查询房间麦位列表
     */
    public void roomSeatList(String roomId) {
        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("userId", UserCache.userId);
        bundle.putString("data", JsonUtil.getJson(jsonObject));
        // A random loader id lets several seat-list queries run side by side.
        restartLoader(new Random().nextInt(10000), bundle, new RoomSeatListLoader(getContext(), this));
    }

    /**
     * 查询房间麦位列表 成功回调
     */
    public void roomSeatSuccess(List<MicStatus> response) {
        // Any exception while storing the list on the current room info or showing it is printed
        // and swallowed, so in that case the view keeps its old seats.
        try {
            NewRoomManager.getInstance().getCurrentRoomInfo().setSeatList(response);
            getView().updateSeatList(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询房间用户信息
     */
    public void roomUserInfo(String targetId) {
        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        // Uses the room id held by NewRoomManager, set in setRoomInfo, rather than the intent's
        // roomId.
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("targetId", targetId);
        bundle.putString("data", JsonUtil.getJson(jsonObject));
        restartLoader(new Random().nextInt(10000), bundle, new RoomUserInfoLoader(getContext(), this));
    }

    /**
     * 查询房间用户信息 成功回调
     */
    public void showUserDialog(RoomUserInfo response) {
        getView().roomUserInfoSuccess(response);
    }

    /**
     * Posts directly without a loader; the result is only a toast, the success string on success
     * or the server message on failure.
     */
    public void addFriend(AddFriendWriteBean bean) {
        HttpUtil.doPost("https://voice.example/userApi/friend/makeFriend", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String string) {
                getContext().runOnUiThread(()->
                        ToastUtil.show(getContext().getString(R.string.room_add_buddy_success)));
            }

            @Override
            public void onFailure(String errorMsg) {
                getContext().runOnUiThread(()->
                        ToastUtil.show(errorMsg));
            }
        });
    }

    /**
     * Room permission actions supplied from outside through setActions; this class only stores
     * them.
     */
    public List<RoomAction> mRoomActionList;

    //设置房间权限列表
    public void setActions(List<RoomAction> roomActionList) {
        mRoomActionList = roomActionList;
    }

    /**
     * 发送麦位信息
     */
    public void sendMicToServer(final SerMicIndexInfo serMicIndexInfo) {
        // On success the same seat info is re-serialized and passed to sendMicMessge. On failure
        // the message is toasted, and a message containing 座位 (seat) triggers a fresh roomSeatList
        // call so the seats shown are resynced.
        HttpUtil.doPost("https://voice.example/voiceApi/room/joinSeat", JsonUtil.getJson(serMicIndexInfo), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                // Both the view and its activity are checked, because the response can arrive
                // after the screen has gone.
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendMicMessge(JsonUtil.getJson(serMicIndexInfo));
                        }
                    });
                }
            }
            @Override
            public void onFailure(int code, final String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            if (message.contains("座位")) {
                                roomSeatList(roomId);
                            }
                        }
                    });
                }
            }
        });
    }

    public void takeMic(int fromUserId) {
        try {
            // A seatId of -1 means no seatId is put on the request, leaving the SerMicIndexInfo
            // default.
            takeMic(-1, fromUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void takeMic(int seatId, int fromUserId) {
        // The try catches a NumberFormatException from parsing roomId along with any other
        // failure, so a bad room id only prints a stack trace and sends nothing.
        try {
            SerMicIndexInfo micIndexInfo = new SerMicIndexInfo();
            micIndexInfo.isJoin = 1;
            micIndexInfo.roomId = Integer.parseInt(roomId);
            micIndexInfo.userId = fromUserId;
            if (seatId != -1) {
                micIndexInfo.seatId = seatId;
            }
            sendMicToServer(micIndexInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上麦，并上报状态
     */
    public void takeMicNeedreportMsg(int fromUserId) {
        // Same joinSeat request as takeMic without a seat, but after success it also reports
        // status 1 through reportMsg, which skips the post if 1 was already the last status.
        final SerMicIndexInfo serMicIndexInfo = new SerMicIndexInfo();
        serMicIndexInfo.isJoin = 1;
        serMicIndexInfo.roomId = Integer.parseInt(roomId);
        serMicIndexInfo.userId = fromUserId;

        HttpUtil.doPost("https://voice.example/voiceApi/room/joinSeat", JsonUtil.getJson(serMicIndexInfo), new BaseStringCallback() {
            @Override
            public void onSuccess(String o) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendMicMessge(JsonUtil.getJson(serMicIndexInfo));
                            reportMsg(1);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            if (message.contains("座位")) {
                                roomSeatList(roomId);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 发送上麦消息
     */
    public void sendMicMessge(String data) {
        // Decodes the seat info again from JSON and notifies the chat room with its targetUserId
        // and the current user as the actor.
        SerMicIndexInfo bean = (SerMicIndexInfo) JsonUtil.getBean(data, SerMicIndexInfo.class);
        ChatRoomManager.updateMicStatus(Integer.parseInt(roomId), UserCache.userId, bean.targetUserId);
    }

    /**
     * Any of isLock, type or mic passed as -1 is left out of the body. For example isLock 1, type
     * -1, mic -1 sends only userId, seatId, roomId and isLock; seatId and roomId must be numeric
     * strings.
     */
    public void lockOrMcOperator(String roomId, String seatId, int isLock, int type, int mic) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("seatId", Integer.parseInt(seatId));
        jsonObject.addProperty("roomId", Integer.parseInt(roomId));
        if (isLock != -1) {
            jsonObject.addProperty("isLock", isLock);
        }
        if (type != -1) {
            jsonObject.addProperty("type", type);
        }
        if (mic != -1) {
            jsonObject.addProperty("mic", mic);
        }
        Bundle bundle = new Bundle();
        bundle.putString("data", jsonObject.toString());
        restartLoader(new Random().nextInt(10000), bundle, new RoomLockOrMcOperatorLoader(getContext(), this));
    }

    /**
     * Last status sent by reportMsg; it starts at -1 so that the first report is always posted.
     */
    int lastStatus = -1;

    public void createToken() {
        JsonObject jsonObject = new JsonObject();
        // The channel id is the room id prefixed with R_: room 42 becomes R_42, and the user id is
        // sent as a string here.
        jsonObject.addProperty("channelId", "R_" + roomId);
        jsonObject.addProperty("userId", String.valueOf(UserCache.userId));
        HttpUtil.doPost("https://voice.example/voiceApi/room/token/createToken", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseAgoraToken token = (HttpResponseAgoraToken) HttpUtil.parseData(result, HttpResponseAgoraToken.class);
                        // The returned token is handed to the view, which joins the voice channel
                        // with it.
                        getView().joinChannel(token.getDataBean().token);
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    public void upMcOrDownMc(String seatId, int type, final String targetUserId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", roomId);
        // seatId is sent only when it is non-empty and at least 0, so "-1" or "" omits it; a
        // non-numeric value throws NumberFormatException before any request is made.
        if (!TextUtils.isEmpty(seatId) && Integer.parseInt(seatId) > -1) {
            jsonObject.addProperty("seatId", seatId);
        }
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("targetUserId", targetUserId);
        HttpUtil.doPost("https://voice.example/voiceApi/room/seatPerson", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After the server accepts the change, the chat room is notified about the
                        // target user and room.
                        ChatRoomManager.sendUpOrDownMC(targetUserId, roomId);
                    }
                });

            }

            @Override
            public void onFailure(String errorMsg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * 打开交易页面
     */
    public void jumpToWebActivty() {
        // Opens the in-app browser on the transaction page constant.
        BrowserActivity.start(getContext(), Constant.HTTP_VOICE_TRANSACTION);
    }

    public void getRecordList(int pageNum, int targetId) {
        GetChatRecordWriteBean getChatRecordWriteBean = new GetChatRecordWriteBean();
        getChatRecordWriteBean.setUserId(UserCache.userId);
        getChatRecordWriteBean.setPageNum(pageNum);
        // Page size 20, filter type 1 and sort 3 are fixed, so only pageNum and targetId vary
        // between calls.
        getChatRecordWriteBean.setPageSize(20);
        getChatRecordWriteBean.setFilterType(1);
        getChatRecordWriteBean.setSort(3);
        getChatRecordWriteBean.setTargetId(targetId);
        Bundle args = new Bundle();
        args.putString("data", JsonUtil.getJson(getChatRecordWriteBean));
        // The fixed id R.id.room_chat means that loading a new page restarts the loader and
        // replaces a page request still pending.
        restartLoader(R.id.room_chat, args, new ChatRecordLoader(getContext(), this));
    }

    /**
     * 记录列表
     */
    public void setRecordList(GetChatRecordBean chatRecordBean) {
        getView().setRecordList(chatRecordBean);
    }

    public void getChatUnread() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", roomId);
        HttpUtil.doPost("https://voice.example/chatApi/chat/whisperUnread", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // data is itself a JSON string, for example {"unreadNum":3}, which makes
                        // showUnreadNum receive 3; a missing or non-int unreadNum raises
                        // JSONException, which is printed, and the count is not updated.
                        HttpResponseRoomBase responseRoomBase = (HttpResponseRoomBase) HttpUtil.parseData(result, HttpResponseRoomBase.class);
                        try {
                            JSONObject jsonObject = new JSONObject(responseRoomBase.data);
                            int unreadNum = jsonObject.getInt("unreadNum");
                            getView().showUnreadNum(unreadNum);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    public void updateRoomSet(String roomSetWriteBean) {
        // The body is posted exactly as given, so the caller must pass a ready JSON string; on
        // success a toast reading 修改成功 is shown and the room info update is broadcast.
        HttpUtil.doPost("https://voice.example/voiceApi/room/setting", roomSetWriteBean, new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("修改成功");
                        ChatRoomManager.updateRoomInfo(Integer.parseInt(roomId));
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * 上报状态（状态未变化时不重复上报）
     */
    public void reportMsg(int status) {
        // lastStatus is updated before the request goes out, so a repeated call with the same
        // status never posts again, even if the earlier post failed. For example, reportMsg(1),
        // reportMsg(1), reportMsg(0) sends two posts.
        if (lastStatus != status) {
            lastStatus = status;
            Logger.d("发送游戏状态==>" + status);
            HttpRequestGameReport httpRequestGameReport = new HttpRequestGameReport();
            httpRequestGameReport.reportMsg = new ReportMsg(UserCache.userId, status);
            // reportType 1 marks a status report; reportCaption uses 0 for a speech report on the
            // same endpoint.
            httpRequestGameReport.reportType = 1;
            httpRequestGameReport.roomId = roomId;
            httpRequestGameReport.userId = UserCache.userId;
            HttpUtil.doPost("https://voice.example/voiceApi/game/data_refresh", JsonUtil.getJson(httpRequestGameReport), new BaseCallback() {
                @Override
                public void onSuccess(String result) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

                @Override
                public void onFailure(String errorMsg) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(errorMsg);
                        }
                    });
                }
            });
        }
    }

    /**
     * 上报发言
     */
    public void reportCaption() {
        // There is no deduplication here, unlike reportMsg, so every call sends a request; the
        // ReportMsg carries only the user id.
        HttpRequestGameReport httpRequestGameReport = new HttpRequestGameReport();
        httpRequestGameReport.reportMsg = new ReportMsg(UserCache.userId);
        httpRequestGameReport.reportType = 0;
        httpRequestGameReport.roomId = roomId;
        httpRequestGameReport.userId = UserCache.userId;
        HttpUtil.doPost("https://voice.example/voiceApi/game/data_refresh", JsonUtil.getJson(httpRequestGameReport), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }
}
