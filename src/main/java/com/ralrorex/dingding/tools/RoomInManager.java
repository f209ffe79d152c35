/*
 * Takes a user from a room request to the room screen. It checks permissions once, leaves any
 * other live room, asks the server whether the room is open, asks for a password when the room is
 * locked, then calls the join endpoint and jumps in. attemptEnterRoom calls getRoomInfo, and
 * getRoomInfo calls enterRoom either directly or from the password dialog. A loading dialog goes
 * up before each request and comes down in each result path. FinishRoomViewEvent and
 * EnterRoomFailEvent go out over EventBus to tell other screens the outcome.
 */
package com.ralrorex.dingding.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.ConfirmDialog;
import com.ralrorex.dingding.dialog.LoadingDialog;
import com.ralrorex.dingding.dialog.PwdInputDialog;
import com.ralrorex.dingding.event.EnterRoomFailEvent;
import com.ralrorex.dingding.event.FinishRoomViewEvent;
import com.ralrorex.dingding.model.bean.room.RoomBase;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomBase;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class RoomInManager {
    private Activity mActivity;
    /**
     * Built with the default constructor, so it posts to the looper of the thread that created
     * this manager; getRoomInfo's server results run there.
     */
    private Handler mHandler = new Handler();
    private LoadingDialog loadingDialog;
    private PwdInputDialog pwdInputDialog;
    private static RoomInManager mRoomInManager;

    /**
     * Set by getRoomInfo from the caller's argument; the fail event is built from that same
     * argument.
     */
    public Object object;
    private RoomInManager(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Builds a fresh manager on every call and overwrites the static field, so each caller gets an
     * instance bound to the activity it passes and no instance state carries over.
     */
    public static RoomInManager getInstance(Activity mActivity) {
        mRoomInManager = new RoomInManager(mActivity);
        return mRoomInManager;
    }

    /**
     * Static, so it is shared by every instance for the life of the process.
     */
    static boolean firstQuery;
    /**
     * 尝试进入房间
     */
    public void attemptEnterRoom(String modelName, int roomId,Object object) {
        //第一步，检查权限
        String[] mPermission = new String[]{
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH};

        // When isAudit is 0 the flag is set before the check runs, so any later call skips the
        // check and goes on to the room steps even if the user declined.
        if (!firstQuery) {
            if (MainPresenter.isAudit == 0) {
                firstQuery = true;
                // Runtime permission checks apply only from API 23; older versions go straight to
                // step two.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionRead = ContextCompat.checkSelfPermission(mActivity, mPermission[0]);
                    int permissionVideo = ContextCompat.checkSelfPermission(mActivity, mPermission[1]);
                    int permissionBluetooth = ContextCompat.checkSelfPermission(mActivity, mPermission[2]);
                    if (permissionVideo == PackageManager.PERMISSION_DENIED
                            || permissionRead == PackageManager.PERMISSION_DENIED
                            || permissionBluetooth == PackageManager.PERMISSION_DENIED) {
                        final ConfirmDialog confirmDialog = new ConfirmDialog(mActivity);
                        confirmDialog.show(R.id.dialog_game_in, "温馨提示", "进入语音频道,为了给你提供良好的语音环境,需要录音权限,处理外接设备,请求蓝牙权限,及时发现和减少设备消耗,需要申请设备权限", "禁止", "去开启", null);
                        confirmDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                            @Override
                            public void ok(int id, Object type) {
                                // The user's answer reaches the activity's permission callback
                                // with request code 9999; this method does not wait for it.
                                ActivityCompat.requestPermissions(mActivity, mPermission, 9999);
                            }

                            @Override
                            public void cancel(int id, Object type) {
                            }
                        });
                        // Stops without entering the room; attemptEnterRoom has to be called
                        // again, and by then firstQuery is true.
                        return;
                    }
                }
            }
        }
        //第二步,判断是否在其他房间
        if (NewRoomManager.getInstance().isLive() && !TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            //在其他房间中
            if (!NewRoomManager.getInstance().getRoomId().equals(String.valueOf(roomId))) {
                // Only a different room is left; if the user is already live in roomId, the
                // session is kept and getRoomInfo later jumps straight back in.
                NewRoomManager.getInstance().quitRoom();
            }
        }

        if (mActivity != null) {
            // Outside RoomActivity an open room view is told to finish now; inside it, that event
            // is posted only after the server answers.
            if (!(mActivity instanceof RoomActivity)) {
                EventBus.getDefault().post(new FinishRoomViewEvent());
            }
        } else {
            EventBus.getDefault().post(new FinishRoomViewEvent());
        }
        //第三步,查询房间信息
        getRoomInfo(modelName, roomId,object);

    }

    private void getRoomInfo(String modelName, int roomId,Object object) {
        // Without an open websocket the request is dropped silently, with no loading dialog, toast
        // or event.
        if (WsManagerRoomAndChat.getInstance().ws == null || !WsManagerRoomAndChat.getInstance().ws.isOpen()) return;
        showLoadialog();
        this.object = object;
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("roomId", roomId);
        // The reply is parsed on mHandler's thread, so the dialogs and events below run there.
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/room/baseInfo", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                //成功获取到房间信息
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomBase httpResponseRoomBase = JsonUtil.getBean(result, HttpResponseRoomBase.class);
                        RoomBase realResponseBodyRoomBase = httpResponseRoomBase.getDataBean();
                        // Only status 1 counts as enterable; a null body or any other status falls
                        // to the ended branch below.
                        if (realResponseBodyRoomBase != null && realResponseBodyRoomBase.status == 1) {//可以进入房间
                            // Already live in this room: skip the join request and just reopen the
                            // room screen.
                            if (!TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId()) && NewRoomManager.getInstance().isLive() && NewRoomManager.getInstance().getRoomId().equals(realResponseBodyRoomBase.roomId + "")) { //当前就在房间
                                hideLoadialog();
                                NewRoomManager.getInstance().jumpToRoom(mActivity, roomId,false);
                            } else if (realResponseBodyRoomBase.userId != UserCache.userId && realResponseBodyRoomBase.isLock == 1 && UserCache.userInfo != null && UserCache.userInfo.getRole() != 3 && realResponseBodyRoomBase.role != 2) {
                                //房间上锁

                                hideLoadialog();
                                // The password is asked for only when the room is locked, the user
                                // is not its owner, user info is loaded, the user's role is not 3
                                // and the room's role field is not 2. An owner entering a locked
                                // room, for example, goes to enterRoom with an empty password.
                                pwdInputDialog = new PwdInputDialog(mActivity);
                                pwdInputDialog.setCallback(new PwdInputDialog.PwdInputDialogCallback() {
                                    @Override
                                    public void inputPwdFinish(String pwd) {
                                        showLoadialog();
                                        enterRoom(roomId, pwd);
                                    }

                                    @Override
                                    public void inputPwdCancel() {
                                        if (mActivity != null && mActivity instanceof RoomActivity) {
                                            EventBus.getDefault().post(new FinishRoomViewEvent());
                                        }
                                    }
                                });
                                pwdInputDialog.show(R.id.dialog_overly);
                            } else {
                                // The loading dialog stays up here; enterRoom's callbacks hide it.
                                enterRoom(roomId, "");
                            }
                        } else {
                            hideLoadialog();
                            ToastUtil.show("派对已结束");
                            // Hands roomId, modelName and the caller's object back so the
                            // requester can react to the failure.
                            EventBus.getDefault().post(new EnterRoomFailEvent(roomId, modelName,object));
                            if (mActivity != null && mActivity instanceof RoomActivity) {
                                EventBus.getDefault().post(new FinishRoomViewEvent());
                            }
                        }
                    }
                });


            }

            @Override
            public void onFailure(String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadialog();
                        ToastUtil.show(msg);
                        if (mActivity != null && mActivity instanceof RoomActivity) {
                            EventBus.getDefault().post(new FinishRoomViewEvent());
                        }
                    }
                });

            }
        });


    }

    public void closeInputDialog() {
        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
            // Triggers the dialog's cancel view as if it were tapped, instead of dismissing the
            // dialog directly.
            pwdInputDialog.cancel.performClick();
        }
    }

    public void showPwdError(String msg) {
        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
            // Keeps only the text before the first "("; for example "Wrong password(1002)" becomes
            // "Wrong password".
            if (msg.contains("(")) {
                msg = msg.split("\\(")[0];
                pwdInputDialog.setError(msg);
            } else {
                pwdInputDialog.setError(msg);
            }
        }
    }

    private void enterRoom(int roomId, String pwd) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("roomId", roomId);
        // An empty password is left out of the request entirely.
        if (!TextUtils.isEmpty(pwd)) {
            json.addProperty("password", pwd);
        }
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/room/in", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadialog();
                        // Saves the password in NewRoomManager and the room id under "room_id"
                        // before the jump.
                        NewRoomManager.getInstance().setPwd(pwd);
                        SharedPreferenceUtils.getInstance(mActivity).put("room_id", roomId);

                        if (mActivity != null && mActivity instanceof RoomActivity) {
                            EventBus.getDefault().post(new FinishRoomViewEvent());
                        }
                        //跳转到房间
                        NewRoomManager.getInstance().jumpToRoom(mActivity, roomId,false);
                        // The password dialog closes only after a successful join; on failure it
                        // stays open for another try.
                        if (!TextUtils.isEmpty(pwd)) {
                            closeInputDialog();
                        }
                    }
                });

            }

            @Override
            public void onFailure(final String msg) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadialog();
                        if (!TextUtils.isEmpty(pwd)) {
                            // With a password, the error shows in the still-open dialog and the
                            // room view is not finished, so the user can retry.
                            showPwdError(msg);
                        } else {
                            ToastUtil.show(msg);
                            if (mActivity != null && mActivity instanceof RoomActivity) {
                                EventBus.getDefault().post(new FinishRoomViewEvent());
                            }
                        }
                    }
                });

            }
        });
    }


    private void showLoadialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        loadingDialog.show();
    }

    private void hideLoadialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared after dismissal, so the next showLoadialog builds a new dialog.
            loadingDialog = null;
        }
    }
}
