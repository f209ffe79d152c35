/*
 * Drives a voice chat room screen: it takes the room id from the launching intent, and on creation
 * starts requests for labels, activity display, room info and team-PK details, plus mic-PK seats
 * one second later, then replays pending red packets kept in NewRoomManager. Other methods are
 * called by the view for user actions. Each either posts JSON itself through HttpUtil or passes a
 * "data" Bundle to a loader through restartLoader, giving the loader this presenter. Public
 * methods such as setUserInfo, showContribute and setMcQueue take loaded results to the view. Each
 * HTTP callback moves onto the UI thread before it touches the view or shared state. That state
 * lives in fields here such as pkInfo and pkSeatList, and in the UserCache and NewRoomManager
 * singletons. Some changes are also broadcast through ChatRoomManager. roomId must be set before
 * onCreate runs, because onCreate parses it as an int.
 */
package com.ralrorex.dingding.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.Constant;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.FinishChatEvent;
import com.ralrorex.dingding.model.bean.room.McQueue;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.RoomAction;
import com.ralrorex.dingding.model.bean.room.RoomUserInfo;
import com.ralrorex.dingding.model.bean.room.SeatBean;
import com.ralrorex.dingding.model.bean.room.SerMicIndexInfo;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseAgoraToken;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseCommLabel;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseGuardBean;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponsePkInfo;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponsePkSeat;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomActivityDisplay;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomBase;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomInfo;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomRedPackage;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomSeat;
import com.ralrorex.dingding.model.loader.ChatRecordLoader;
import com.ralrorex.dingding.model.loader.RelationLoader;
import com.ralrorex.dingding.model.loader.RoomCharmLoader;
import com.ralrorex.dingding.model.loader.RoomContributeLoader;
import com.ralrorex.dingding.model.loader.RoomLockOrMcOperatorLoader;
import com.ralrorex.dingding.model.loader.RoomQueueListLoader;
import com.ralrorex.dingding.model.loader.RoomQueueMcLoader;
import com.ralrorex.dingding.model.loader.RoomResetLoader;
import com.ralrorex.dingding.model.loader.RoomUserInfoLoader;
import com.ralrorex.dingding.model.loader.UserBaseInfoLoader;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.view.IViewRoom;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.bean.GetChatRecordWriteBean;
import com.ralrorex.dingding.network.bean.LabelBean;
import com.ralrorex.dingding.network.bean.PayWriteBean;
import com.ralrorex.dingding.network.bean.RoomContributeBean;
import com.ralrorex.dingding.network.bean.RoomInfoBean;
import com.ralrorex.dingding.network.bean.RoomRelationWriteBean;
import com.ralrorex.dingding.network.bean.RoomSetWriteBean;
import com.ralrorex.dingding.network.bean.StartOrCancelQueueMcWriteBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.network.bean.user.StrangerResponse;
import com.ralrorex.dingding.network.socket.SocketPkInfo;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomPresenter extends ProgressPresenter<IViewRoom> {

    /**
     * Room id kept as a string, set from the intent; most requests send it as-is, while getRank,
     * getCharm, lockOrMcOperator and the ChatRoomManager calls parse it to an int.
     */
    private String roomId;

    public RoomPresenter(AppCompatActivity context, IViewRoom view) {
        super(context, view);
    }


    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // A missing "roomId" extra gives the default -1, so roomId becomes "-1" rather than null,
        // and the Integer.parseInt calls elsewhere still succeed.
        roomId = String.valueOf(intent.getIntExtra("roomId", -1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Posts FinishChatEvent on the default EventBus before any room request starts, so any
        // subscriber can close its chat screen as this room opens.
        EventBus.getDefault().post(new FinishChatEvent());
        // Saves the room id under "current_room_id" so other parts of the app can read which room
        // was entered; this throws NumberFormatException if roomId is not numeric.
        SharedPreferenceUtil.saveInt("current_room_id", Integer.parseInt(roomId));

        getCommLabel(); //获取大厅禁言、open等类型文字描述
        fetchActivityDisplay();
        fetchRoomInfo(roomId); //获取房间信息
        findPkDetail();
        // The mic-PK seat request waits 1000 ms on mHandler and is skipped if the activity is gone
        // by then, so it is sent after the other startup requests.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getContext() != null){
                    getMicPk();
                }
            }
        },1000);

        //显示之前没有看到的红包
        if (NewRoomManager.getInstance().mRedPackageBeanFullList != null) {
            // Splits pending red packets in two passes. First, entries for this room received more
            // than 1000 ms ago move into mRedPackageBeanList, and a popup shows if that list is
            // non-empty, counting anything already in it. Second, entries received less than 1000
            // ms ago are dropped, and if any entries are left, a second popup shows. Example: A
            // (this room, 5 s old), B (other room, 3 s old), C (this room, 200 ms old). A moves
            // and the first popup shows; C is dropped; B is left, so the second popup shows.
            if(NewRoomManager.getInstance().mRedPackageBeanFullList.size() >0){
                for (int i = 0; i < NewRoomManager.getInstance().mRedPackageBeanFullList.size(); i++) {
                    if(NewRoomManager.getInstance().mRedPackageBeanFullList.get(i).getRoomId().equals(roomId)){
                        if(System.currentTimeMillis() - NewRoomManager.getInstance().mRedPackageBeanFullList.get(i).getReceiverTime() > 1000){
                            NewRoomManager.getInstance().mRedPackageBeanList.add(NewRoomManager.getInstance().mRedPackageBeanFullList.get(i));
                        }
                    }
                }
                // Removes the moved entries so the same packet is not replayed on a later
                // onCreate.
                NewRoomManager.getInstance().mRedPackageBeanFullList.removeAll(NewRoomManager.getInstance().mRedPackageBeanList);
                if(NewRoomManager.getInstance().mRedPackageBeanList.size() > 0){
                    getView().showQingPopup();
                }
                List<Object> newList = new ArrayList<>();
                for (int i = 0; i < NewRoomManager.getInstance().mRedPackageBeanFullList.size(); i++) {
                    // Uses a strict less-than, so an entry exactly 1000 ms old passes neither this
                    // test nor the earlier greater-than test, and it stays in the full list.
                    if(System.currentTimeMillis() - NewRoomManager.getInstance().mRedPackageBeanFullList.get(i).getReceiverTime() < 1000){
                        newList.add(NewRoomManager.getInstance().mRedPackageBeanFullList.get(i));
                    }
                }
                NewRoomManager.getInstance().mRedPackageBeanFullList.removeAll(newList);
                if(NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0){
                    getView().showQingGoPopup();
                }
            }
        }
    }

    /**
     * Loads the current team-PK state for this room. On success pkInfo is overwritten with the
     * response data, which may be null, and the view shows the PK or hides it. On failure only
     * error code 2014 hides the PK and clears pkInfo; other failures leave both unchanged.
     */
    public void findPkDetail(){
        JsonObject j = new JsonObject();
        j.addProperty("userId",UserCache.userId);
        j.addProperty("roomId",roomId);

        HttpUtil.doPost("https://api.voice-app.example/voiceApi/pk/teamInfo", j.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponsePkInfo bean = HttpUtil.parseData(response, HttpResponsePkInfo.class);
                        // Set before the null check, so a response with no data also resets pkInfo
                        // to null, the same as the 2014 failure path.
                        pkInfo = bean.getData();
                        if(bean.getData() != null){
                            getView().showPkingData(bean.getData());
                        }else{
                            getView().hideTeampk();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final int errorCode, final String errorMessage) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(errorCode == 2014){
                            getView().hideTeampk();
                            pkInfo = null;
                        }
                    }
                });
            }
        });


    }

    /**
     * Banned-type labels for the room; stays null until the label request in getCommLabel
     * succeeds, so readers must check for null.
     */
    public List<LabelBean.RoomBannedTypeBean> mRoomBannedTypeBeanList;
    /**
     * Fetches shared label text for the current user and stores only the room banned-type list; a
     * failure just shows the error message as a toast.
     */
    private void getCommLabel(){
        JsonObject j = new JsonObject();
        j.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.voice-app.example/userApi/common/label", j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseCommLabel labelBeanHttpResponse = HttpUtil.parseData(response, HttpResponseCommLabel.class);
                        mRoomBannedTypeBeanList = labelBeanHttpResponse.getDataBean().getRoomBannedType();
                    }
                });

            }

            @Override
            public void onFailure(final String errorMessage) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMessage);
                    }
                });

            }
        });
    }

    /**
     * Room action list supplied from outside through setActions; nothing in this class reads it.
     */
    public List<RoomAction> mRoomActionList;

    /**
     * Runs on every start: the whisper unread count is refreshed each time, but the user profile
     * is only requested while UserCache.userInfo is still empty.
     */
    @Override
    public void onStart() {
        getChatUnread();

        if (UserCache.userInfo == null) {
            getUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the screen on resume only when NewRoomManager is not live and also has no room
        // id, meaning the room was left while this activity was in the background.
        if(!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())){
            getView().getActivity_().finish();
        }
    }

    /**
     * Requests the current user's base info through a loader keyed by the fixed id R.id.user; the
     * result comes back through setUserInfo.
     */
    private void getUserInfo() {
        Bundle ba = new Bundle();
        JsonObject j = new JsonObject();
        j.addProperty("userId", UserCache.userId);
        ba.putString("data", j.toString());
        restartLoader(R.id.user, ba, new UserBaseInfoLoader(getContext(), this));
    }

    /**
     * A null result is ignored, so a failed lookup keeps any cached profile instead of clearing
     * it.
     */
    public void setUserInfo(UserBaseInfoBean bean) {
        if (bean != null) {
            UserCache.userInfo = bean;
        }
    }

    /**
     * Asks for the first page of up to 50 contribution entries of the given type, sending roomId
     * as a number; results arrive at showContribute through the loader with the fixed id
     * R.id.contribute.
     */
    public void getRank(int type) {
        Bundle ba = new Bundle();
        JsonObject j = new JsonObject();
        j.addProperty("userId", UserCache.userId);
        j.addProperty("roomId", Integer.parseInt(roomId));
        j.addProperty("pageNum", 1);
        j.addProperty("pageSize", 50);
        j.addProperty("type", type);
        ba.putString("data", j.toString());
        restartLoader(R.id.contribute, ba, new RoomContributeLoader(getContext(), this));
    }

    /**
     * Same request shape as getRank (page 1, size 50, numeric roomId) but sent to the charm loader
     * under R.id.charm.
     */
    public void getCharm(int type) {
        Bundle ba = new Bundle();
        JsonObject j = new JsonObject();
        j.addProperty("userId", UserCache.userId);
        j.addProperty("roomId", Integer.parseInt(roomId));
        j.addProperty("pageNum", 1);
        j.addProperty("pageSize", 50);
        j.addProperty("type", type);
        ba.putString("data", j.toString());
        restartLoader(R.id.charm, ba, new RoomCharmLoader(getContext(), this));
    }

    /**
     * Fetches room details for the given id and hands them to setRoomInfo. On failure the message
     * is toasted. Error code 102 also quits the room in NewRoomManager and closes the activity one
     * second later.
     */
    public void fetchRoomInfo(String roomId) {
        JsonObject j = new JsonObject();
        j.addProperty("userId", UserCache.userId);
        j.addProperty("roomId", roomId);
        HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/info", j.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomInfo bean = JsonUtil.getBean(response, HttpResponseRoomInfo.class);

                        setRoomInfo(bean.getData());
                        NewRoomManager.getInstance().print("fetchRoomInfoSuccess==>" + JsonUtil.getJson(bean.getData()));
                    }
                });

            }

            @Override
            public void onFailure(final int errorCode, final String errorMessage) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMessage);
                        NewRoomManager.getInstance().print("fetchRoomInfoFail==>" + errorMessage + "," + errorCode);
                        if (errorCode == 102) {
                            NewRoomManager.getInstance().quitRoom();
                            // The delay leaves time for the toast before the activity finishes;
                            // the Handler is created on the UI thread inside runOnUiThread.
                            new Handler().postDelayed(new Runnable() {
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

    /**
     * Asks which activity entries to display for the current user and passes the result straight
     * to the view; a failure only shows a toast.
     */
    public void fetchActivityDisplay() {
        JsonObject j = new JsonObject();
        j.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.voice-app.example/voiceApi/treasure/activity/display", j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomActivityDisplay bean = JsonUtil.getBean(response, HttpResponseRoomActivityDisplay.class);
                        getView().setActivityVisibility(bean.getData());
                    }
                });

            }

            @Override
            public void onFailure(final String errorMessage) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMessage);
                    }
                });

            }
        });
    }

    /**
     * Applies loaded room info: UserCache.role keeps values up to 3 and turns anything larger into
     * 0 (role 2 stays 2, role 5 becomes 0). The room id is then recorded in NewRoomManager before
     * the view redraws.
     */
    public void setRoomInfo(RoomInfoBean bean) {
        UserCache.role = bean.getRole() > 3 ? 0 : bean.getRole();

        NewRoomManager.getInstance().setRoomId(String.valueOf(bean.getRoomId()));

        getView().setRoomInfo(bean);
    }

    /**
     * Sends a relation change through RelationLoader under R.id.relation; relationType travels in
     * the Bundle so relationSuccess can report which change succeeded.
     */
    public void roomRelation(RoomRelationWriteBean roomRelationWriteBean, int relationType) {
        Bundle ba = new Bundle();
        ba.putString("data", JsonUtil.getJson(roomRelationWriteBean));
        ba.putInt("type", relationType);
        restartLoader(R.id.relation, ba, new RelationLoader(getContext(), this));
    }

    public void relationSuccess(int relationType) {
        getView().relationSuccess(relationType);
    }
    /**
     * Last user id whose follow state was requested; used to skip repeat requests for the same
     * person.
     */
    String toUserId="";
    /**
     * Sets the follow control for the given user. An empty id, "0" or the current user's own id
     * sets visibility 1 with no request and resets toUserId, so the next real id is always
     * queried. The same id as last time returns early, even if that earlier request failed,
     * because toUserId is set before the request is sent.
     */
    public void getUserStranger(String userId) {
        if(TextUtils.isEmpty(userId) || userId.equals("0") || userId.equals(String.valueOf(UserCache.userId))){
            getView().setFollowVisibility(1);
            toUserId = "";
            return;
        }
        if(toUserId.equals(userId)){
            return;
        }
        toUserId = userId;
        JsonObject j = new JsonObject();
        j.addProperty("userId",UserCache.userId);
        j.addProperty("friendId",userId);
        HttpUtil.doPost("https://api.voice-app.example/userApi/friend/is_follow", j.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                // Both callbacks check that the view and its activity still exist, since the
                // screen may be gone when the response arrives.
                if(getView() != null && getView().getActivity_() != null){
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            StrangerResponse bean = JsonUtil.getBean(response, StrangerResponse.class);
                            // Passes the server's isFollow value straight through as the
                            // visibility flag, the same kind of value as the 1 used for empty,
                            // zero or self ids.
                            getView().setFollowVisibility(bean.getData().getIsFollow());

                        }
                    });
                }


            }

            @Override
            public void onFailure(int ErrorCode, String errorMessage) {
                if(getView() != null && getView().getActivity_() != null){
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

            }
        });


    }

    /**
     * Tries to grab a red packet by its number. Success passes the parsed response and failure
     * passes null, so redPackageSuccess and the view must handle a null bean. method is passed
     * through unchanged.
     */
    public void roomRobRedPackage(String redPackageNo, int method) {
        JsonObject j = new JsonObject();
        j.addProperty("userId", UserCache.userId);
        j.addProperty("redPacketNo", redPackageNo);
        HttpUtil.doPost("https://api.voice-app.example/voiceApi/redPacket/v3/doRob", j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomRedPackage bean = JsonUtil.getBean(response, HttpResponseRoomRedPackage.class);
                        redPackageSuccess(bean, method);
                    }
                });

            }

            @Override
            public void onFailure(final String errorMessage) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        redPackageSuccess(null, method);
                    }
                });

            }
        });
    }

    public void redPackageSuccess(HttpResponseRoomRedPackage bean, int method) {
        getView().redPackageSuccess(bean,method);
    }

    /**
     * Sends a room settings change through RoomResetLoader. Each call uses a new random loader id
     * from 0 to 9999, so calls are not tied to one fixed loader id the way getRank's are.
     */
    public void roomReset(RoomSetWriteBean bean) {
        Bundle ba = new Bundle();
        ba.putString("data", JsonUtil.getJson(bean));
        restartLoader(new Random().nextInt(10000), ba, new RoomResetLoader(getContext(), this));
    }

    /**
     * Same as the bean form but takes JSON text that is already serialized, placed into the Bundle
     * unchanged.
     */
    public void roomReset(String data){
        Bundle ba = new Bundle();
        ba.putString("data", data);
        restartLoader(new Random().nextInt(10000), ba, new RoomResetLoader(getContext(), this));
    }

    /**
     * The returned bean is not used; the change is broadcast through ChatRoomManager so other room
     * members refresh their room info.
     */
    public void roomResetSuccess(RoomInfoBean bean) {
        ChatRoomManager.updateRoomInfo(Integer.parseInt(roomId));

    }

    /**
     * Joins or leaves the mic queue through RoomQueueMcLoader under a random loader id; success is
     * reported by roomQueueMcSuccess.
     */
    public void startOrCancelQueueMc(StartOrCancelQueueMcWriteBean bean) {
        Bundle ba = new Bundle();
        ba.putString("data", JsonUtil.getJson(bean));
        restartLoader(new Random().nextInt(10000), ba, new RoomQueueMcLoader(getContext(), this));
    }

    public void roomQueueMcSuccess() {
        // Reads the room id from NewRoomManager rather than this presenter's roomId field before
        // broadcasting the queue change.
        ChatRoomManager.updateRoomQueueMc(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));

    }

    public void updateRoomSeatMessage(int type) {
        ChatRoomManager.updateRoomSeatMessage(Integer.parseInt(roomId), type);
    }

    /**
     * Loads the mic queue for the given room id, not necessarily this presenter's roomId field;
     * the list reaches the view through setMcQueue.
     */
    public void getQueueMcList(String roomId) {
        Bundle ba = new Bundle();
        JsonObject j = new JsonObject();
        j.addProperty("roomId", roomId);
        ba.putString("data", JsonUtil.getJson(j));
        restartLoader(new Random().nextInt(10000), ba, new RoomQueueListLoader(getContext(), this));
    }

    /**
     * Created with the presenter, on the thread that builds it; used for the delayed mic-PK
     * request in onCreate.
     */
    Handler mHandler = new Handler();
    /**
     * Reloads every seat for a room and passes the list to roomSeatSuccess; the Bundle built here
     * is never used, since the request is posted directly.
     */
    public void roomSeatList(String roomId){

        Bundle ba = new Bundle();
        JsonObject j = new JsonObject();
        j.addProperty("roomId",roomId);
        j.addProperty("userId",UserCache.userId);

        HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/getRoomSeatList", j.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomSeat bean = HttpUtil.parseData(response, HttpResponseRoomSeat.class);
                        roomSeatSuccess(bean.getDataBean());
                    }
                });

            }

            @Override
            public void onFailure(int ErrorCode, String errorMessage) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMessage);
                    }
                });

            }
        });
    }


    /**
     * Stores the seat list in NewRoomManager's current room info and then updates the view. Any
     * exception is caught and printed, so if the current room info is missing, the view update is
     * skipped with no error shown.
     */
    public void roomSeatSuccess(List<MicStatus> micStatusList) {
        try {
            NewRoomManager.getInstance().print("roomSeatSuccess==>"+ JsonUtil.getJson(micStatusList));

            NewRoomManager.getInstance().getCurrentRoomInfo().setSeatList(micStatusList);

            getView().updateSeatList(micStatusList);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Looks up a room member's profile as seen by the current user, using NewRoomManager's room
     * id; the result opens the user dialog through showUserDialog.
     */
    public void roomUserInfo(String targetId) {
        Bundle ba = new Bundle();
        JsonObject j = new JsonObject();
        j.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        j.addProperty("userId", UserCache.userId);
        j.addProperty("targetId", targetId);
        ba.putString("data", JsonUtil.getJson(j));
        restartLoader(new Random().nextInt(10000), ba, new RoomUserInfoLoader(getContext(), this));
    }

    public void showUserDialog(RoomUserInfo bean) {
        getView().roomUserInfoSuccess(bean);
    }

    /**
     * Sends a friend request. If the friend is the user in mic slot 0 of
     * NewRoomManager.micStatusList, the follow control is set to 1 on success and also on error
     * code 1060. Other failures only show the message.
     */
    public void addFriend(AddFriendWriteBean addFriendWriteBean) {
        HttpUtil.doPost("https://api.voice-app.example/userApi/friend/makeFriend", JsonUtil.getJson(addFriendWriteBean)
                , new BaseStringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(getContext().getString(R.string.room_add_buddy_success));

                                if(addFriendWriteBean.getFriendId().equals(NewRoomManager.getInstance().micStatusList.get(0).userId)){
                                    getView().setFollowVisibility(1);
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailure(int ErrorCode, String errorMessage) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(errorMessage);
                                if(ErrorCode == 1060 && addFriendWriteBean.getFriendId().equals(NewRoomManager.getInstance().micStatusList.get(0).userId)){
                                    getView().setFollowVisibility(1);
                                }
                            }
                        });

                    }
                });
    }

    public void setActions(List<RoomAction> mRoomActionList) {
        this.mRoomActionList = mRoomActionList;
    }

    /**
     * Asks the server to seat a user. On success the same request object is turned back into JSON
     * and broadcast through sendMicMessge. A failure whose message contains a fixed seat-related
     * substring also reloads the seat list, so the view is brought up to date with the server.
     */
    public void sendMicToServer(SerMicIndexInfo serMicIndexInfo) {
        HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/joinSeat",JsonUtil.getJson(serMicIndexInfo),new BaseStringCallback(){

            @Override
            public void onSuccess(String response) {
                if(getView() != null && getView().getActivity_() != null){
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendMicMessge(JsonUtil.getJson(serMicIndexInfo));
                        }
                    });
                }

            }

            @Override
            public void onFailure(int ErrorCode, final String errorMessage) {
                if(getView() != null && getView().getActivity_() != null){
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(errorMessage);
                            if(errorMessage.contains("座位")){
                                roomSeatList(roomId);
                            }
                        }
                    });
                }

            }
        });
    }
    /**
     * Turns the JSON back into SerMicIndexInfo, then tells ChatRoomManager that the current user
     * changed the mic state of targetUserId in this room.
     */
    public void sendMicMessge(String sermicIndexJson) {
        SerMicIndexInfo serMicIndexInfo = JsonUtil.getBean(sermicIndexJson, SerMicIndexInfo.class);

        ChatRoomManager.updateMicStatus(Integer.parseInt(roomId),UserCache.userId,serMicIndexInfo.targetUserId);
    }

    /**
     * Builds a seat lock or mic request where -1 marks a field to leave out. Example: isLock 1,
     * type -1, mic -1 sends userId, seatId, roomId and isLock only. seatId and roomId must be
     * numeric strings or parseInt throws.
     */
    public void lockOrMcOperator(String roomId,String seatId,int isLock,int type,int mic) {
        JsonObject j = new JsonObject();
        j.addProperty("userId",UserCache.userId);
        j.addProperty("seatId",Integer.parseInt(seatId));
        j.addProperty("roomId",Integer.parseInt(roomId));
        if (isLock != -1) {
            j.addProperty("isLock", isLock);
        }
        if (type != -1) {
            j.addProperty("type", type);
        }
        if(mic != -1){
            j.addProperty("mic", mic);
        }
        Bundle ba = new Bundle();
        ba.putString("data", j.toString());
        restartLoader(new Random().nextInt(10000), ba, new RoomLockOrMcOperatorLoader(getContext(), this));
    }

    /**
     * Requests a channel token for channel id "R_" plus roomId (room "123" gives "R_123") and
     * passes the token to the view's joinChannel.
     */
    public void createToken(){
        JsonObject j = new JsonObject();
        j.addProperty("channelId","R_"+roomId);
        j.addProperty("userId",String.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/token/createToken", j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseAgoraToken bean = HttpUtil.parseData(response, HttpResponseAgoraToken.class);
                        getView().joinChannel(bean.getDataBean().token);
                    }
                });

            }

            @Override
            public void onFailure(final String errorMessage) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMessage);
                    }
                });

            }
        });
    }

    /**
     * Moves a user onto or off a seat. seatId is added only when it is non-empty and parses to 0
     * or more, so "-1" or "" leaves it out, while a non-numeric value throws. On success the
     * change is broadcast for targetUserId.
     */
    public void upMcOrDownMc(String seatId,int type,String targetUserId){
        JsonObject j = new JsonObject();
        j.addProperty("userId",UserCache.userId);
        j.addProperty("roomId",roomId);
        if(!TextUtils.isEmpty(seatId) && Integer.parseInt(seatId) > -1){
            j.addProperty("seatId",seatId);
        }

        j.addProperty("type",type);
        j.addProperty("targetUserId",targetUserId);
        NewRoomManager.getInstance().print("抱人上麦下麦操作操作--->" + j.toString());
        HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/seatPerson", j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatRoomManager.sendUpOrDownMC(targetUserId,roomId);
                    }
                });

            }

            @Override
            public void onFailure(final String errorMessage) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMessage);
                    }
                });

            }
        });
    }

    public void setMcQueue(List<McQueue> mcQueue) {
        NewRoomManager.getInstance().print("setMcQueueSuccess==>" + JsonUtil.getJson(mcQueue));
        getView().updateMcQueue(mcQueue);
    }

    public void jumpToWebActivty(){
        BrowserActivity.start(getContext(), Constant.HTTP_VOICE_TRANSACTION);
    }

    public void showContribute(List<RoomContributeBean.DataBean> dataBean) {
        getView().refreshRankPopup(dataBean);
    }

    /**
     * Loads one page of 20 chat records with the target user; filter type 1 and sort 3 are fixed
     * values. Results reach the view through setRecordList by the loader under R.id.room_chat.
     */
    public void getRecordList(int pageNum, int targetId) {
        GetChatRecordWriteBean getChatRecordWriteBean = new GetChatRecordWriteBean();
        getChatRecordWriteBean.setUserId(UserCache.userId);
        getChatRecordWriteBean.setPageNum(pageNum);
        getChatRecordWriteBean.setPageSize(20);
        getChatRecordWriteBean.setFilterType(1);
        getChatRecordWriteBean.setSort(3);
        getChatRecordWriteBean.setTargetId(targetId);

        Bundle ba = new Bundle();
        ba.putString("data", JsonUtil.getJson(getChatRecordWriteBean));
        restartLoader(R.id.room_chat, ba, new ChatRecordLoader(getContext(), this));

    }

    public void setRecordList(GetChatRecordBean bean) {
        getView().setRecordList(bean);
    }

    /**
     * Reads the unread whisper count from a "data" field that holds a JSON string. If "unreadNum"
     * is missing or not an int, the JSONException is printed and the view keeps its old count.
     */
    public void getChatUnread(){
        JsonObject j = new JsonObject();
        j.addProperty("userId",UserCache.userId);
        j.addProperty("roomId",roomId);
        HttpUtil.doPost("https://api.voice-app.example/chatApi/chat/whisperUnread", j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomBase bean = HttpUtil.parseData(response, HttpResponseRoomBase.class);
                        try {
                            JSONObject json= new JSONObject(bean.data);
                            int unreadNum = json.getInt("unreadNum");
                            getView().showUnreadNum(unreadNum);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Posts the caller's JSON body unchanged as the room settings. On success it shows a toast and
     * broadcasts a room-info update so others reload.
     */
    public void updateRoomSet(String larmRingList){
        HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/setting", larmRingList, new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("修改成功");
                        ChatRoomManager.updateRoomInfo(Integer.parseInt(roomId));

                    }
                });

            }

            @Override
            public void onFailure(String errorMessage) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Loads the guard list for this room; action is passed through unchanged to the view with the
     * data so it can tell which request this answers.
     */
    public void getGuardList(final int action){
        JsonObject j = new JsonObject();
        j.addProperty("userId",UserCache.userId);
        j.addProperty("roomId",roomId);
        HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/guard_list", j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                if(getContext() != null){
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseGuardBean bean = HttpUtil.parseData(response, HttpResponseGuardBean.class);
                            getView().setGuradData(bean.getDataBean(),action);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if(getContext() != null){
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(errorMessage);
                        }
                    });
                }

            }
        });
    }

    /**
     * Submits a priced payment. Both callbacks hide the progress indicator, so the caller is
     * expected to show it before calling. The catch covers only errors thrown while sending, not
     * those inside the callbacks.
     */
    public void payStore(PayWriteBean payWriteBean){
        try {
            HttpUtil.doPost("https://api.voice-app.example/orderApi/payment/pricePayment", JsonUtil.getJson(payWriteBean), new BaseCallback() {
                @Override
                public void onSuccess(String response) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("兑换成功");
                            getView().refreshStarDown();
                            getView().hideProgress();
                        }
                    });

                }

                @Override
                public void onFailure(String errorMessage) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(errorMessage);
                            getView().hideProgress();
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Claims the heartbeat reward for this room, then re-fetches room info on success so the view
     * shows the updated state.
     */
    public void getLove(){
        JsonObject j = new JsonObject();
        j.addProperty("userId",UserCache.userId);
        j.addProperty("roomId",roomId);
        HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/beatingHeart_rewards", j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                if(getContext() != null){
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("领取成功");
                            fetchRoomInfo(roomId);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if(getContext() != null){
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(errorMessage);
                        }
                    });
                }

            }
        });
    }

    /**
     * Latest team-PK state from findPkDetail; null when there is no PK or after error 2014.
     */
    public SocketPkInfo pkInfo;

    /**
     * Seat list from the last successful mic-PK request; stays null before that, and a failure
     * leaves it unchanged.
     */
    public List<SeatBean> pkSeatList;

    public void getMicPk(){
        JsonObject j = new JsonObject();
        j.addProperty("userId",UserCache.userId);
        j.addProperty("roomId",roomId);
        HttpUtil.doPost("https://api.voice-app.example/voiceApi/battle/mic_info", j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                if(getContext() != null){
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponsePkSeat bean = HttpUtil.parseData(response, HttpResponsePkSeat.class);
                            // The view is updated before the field is stored, so code run from
                            // setPkMicData still sees the previous pkSeatList.
                            getView().setPkMicData(bean.getDataBean().seatList);
                            pkSeatList = bean.getDataBean().seatList;
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if(getContext() != null){
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

            }
        });
    }

    /**
     * Asks the server to clear the room's chat screen. The success response is ignored, and only a
     * failure shows a message.
     */
    public void clearScreen(){
        JsonObject j = new JsonObject();
        j.addProperty("userId",UserCache.userId);
        j.addProperty("roomId",roomId);
        HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/reset/screen", j.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(int errorCode, final String errorMessage) {
                if(getView() != null && getView().getActivity_() != null){
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(errorMessage);
                        }
                    });
                }
            }
        });

    }
}
