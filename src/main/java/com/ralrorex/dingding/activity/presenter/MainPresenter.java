package com.ralrorex.dingding.activity.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.tools.util.VersionUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.view.IViewMain;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.active.Active;
import com.ralrorex.dingding.model.bean.active.response.HttpReponseActiveList;
import com.ralrorex.dingding.model.bean.main.Version;
import com.ralrorex.dingding.model.bean.room.RoomBase;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomBase;
import com.ralrorex.dingding.model.loader.UserBaseInfoLoader;
import com.ralrorex.dingding.model.loader.UserSetLoader;
import com.ralrorex.dingding.model.loader.VersionLoader;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.network.bean.UserSetBean;
import com.ralrorex.dingding.tools.UmengUtils;
import com.ralrorex.dingding.utils.DateUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;

/**
 * Presenter of the main screen. After sign-in it takes the saved user id, opens the room and chat
 * socket, loads the profile, the user's settings and the latest version, then raises the prompts
 * of the launch: upgrade, teenager mode (once a day), activity popups and the room left open
 * last time. It also enters rooms for the screen and keeps the message badge up to date.
 */
public class MainPresenter extends ProgressPresenter<IViewMain> {
    /**
     * 是否是审核版本 0否,1是 (from the version check)
     */
    public static int isAudit;
    /**
     * The user's settings (notices, teenager mode), shared with the screens that change them.
     */
    public static UserSetBean mUserSet;
    /**
     * True while the main screen is the resumed activity.
     */
    public boolean isTop;

    private Application.ActivityLifecycleCallbacks mTopCallbacks;

    public MainPresenter(AppCompatActivity context, IViewMain view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        String userId = SharedPreferenceUtil.getString("user_id");
        if (!TextUtils.isEmpty(userId)) {
            UserCache.userId = Integer.parseInt(userId);
        }
        watchTop();
        getView().initSocketManager();
        getUserInfo();
        getUserSet();
        getVersion();
        getLastRoom();
        getView().getJumpData();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        isTop = true;
        getView().clearNotification();
        getUnreadMesage();
    }

    @Override
    public void onDestroy() {
        if (mTopCallbacks != null) {
            getContext().getApplication().unregisterActivityLifecycleCallbacks(mTopCallbacks);
        }
    }

    /**
     * isTop follows which activity of the app is resumed.
     */
    private void watchTop() {
        mTopCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                isTop = activity == getContext();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        getContext().getApplication().registerActivityLifecycleCallbacks(mTopCallbacks);
    }

    private Bundle userArgs() {
        JsonObject j = new JsonObject();
        j.addProperty("userId", UserCache.userId);
        Bundle bundle = new Bundle();
        bundle.putString("data", j.toString());
        return bundle;
    }

    /**
     * 获取用户信息, the result comes back in setUserInfo
     */
    public void getUserInfo() {
        restartLoader(R.id.main_user, userArgs(), new UserBaseInfoLoader(getContext(), this));
    }

    public void setUserInfo(UserBaseInfoBean bean) {
        if (bean != null) {
            UserCache.userInfo = bean;
        }
    }

    /**
     * 获取用户设置, the result comes back in setMoudel
     */
    public void getUserSet() {
        restartLoader(R.id.main_user_set, userArgs(), new UserSetLoader(getContext(), this));
    }

    /**
     * Shows or hides the dynamic tab for teenager mode; out of teenager mode the teenager prompt
     * is shown once a day (its dismissal checks the activity popups), else the popups are checked
     * at once.
     */
    public void setMoudel(UserSetBean userSet) {
        if (userSet == null) {
            return;
        }
        mUserSet = userSet;
        getView().showOrHideMoudel(userSet);
        String today = DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd");
        if (userSet.getTeensModel() == 0 && !today.equals(SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_TEENAGER_WARN_TIME))) {
            SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_TEENAGER_WARN_TIME, today);
            getView().showTeenagerDialog();
        } else {
            checkActive();
        }
    }

    /**
     * 检查版本, the result comes back in checkVersion
     */
    public void getVersion() {
        JsonObject j = new JsonObject();
        j.addProperty("platform", "Android");
        j.addProperty("version", VersionUtil.getVersionName(getContext()));
        Bundle bundle = new Bundle();
        bundle.putString("data", j.toString());
        restartLoader(R.id.dialog_upgrade, bundle, new VersionLoader(getContext(), this));
    }

    /**
     * A newer version than the installed one is offered; isMust 1 makes the update forced.
     */
    public void checkVersion(Version version) {
        if (version == null) {
            return;
        }
        isAudit = version.isAudit;
        if (compareVersion(version.version, VersionUtil.getVersionName(getContext())) > 0) {
            if (version.isMust == 1) {
                getView().showForceUpgradeDialog(version);
            } else {
                getView().showUpgradeDialog(version);
            }
        }
    }

    /**
     * Compares dotted versions part by part, e.g. "1.2.10" is above "1.2.9".
     */
    private static int compareVersion(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return 0;
        }
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i].replaceAll("\\D", "0")) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].replaceAll("\\D", "0")) : 0;
            if (x != y) {
                return x - y;
            }
        }
        return 0;
    }

    /**
     * 活动弹窗: the activities the server wants shown at launch.
     */
    public void checkActive() {
        JsonObject j = new JsonObject();
        j.addProperty("userId", UserCache.userId);
        HttpUtil.doPost(HttpUtil.GETACTIVITYPOP, j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseActiveList response = HttpUtil.parseData(result, HttpReponseActiveList.class);
                        List<Active> list = response == null ? null : response.getDataBean();
                        if (list != null && list.size() > 0 && !getContext().isFinishing()) {
                            getView().showActiveDialog(list);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * The room the user was in when the app last closed (current_room_id, -1 once declined) is
     * offered again when no room is live.
     */
    public void getLastRoom() {
        int roomId = SharedPreferenceUtil.getInt("current_room_id");
        if (roomId <= 0 || NewRoomManager.getInstance().isLive()) {
            return;
        }
        JsonObject j = new JsonObject();
        j.addProperty("userId", UserCache.userId);
        j.addProperty("roomId", roomId);
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/voiceApi/room/baseInfo", j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomBase response = HttpUtil.parseData(result, HttpResponseRoomBase.class);
                        RoomBase bean = response == null ? null : response.getDataBean();
                        if (bean != null && bean.status == 1 && !getContext().isFinishing()) {
                            getView().showLiveRoomTipDialog(bean);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * 进入房间. reLogin: the socket signed in again while a room is live, so the room is only
     * joined again on the server and not opened.
     */
    public void enterRoom(int roomId, String pwd, boolean reLogin) {
        JsonObject j = new JsonObject();
        j.addProperty("userId", UserCache.userId);
        j.addProperty("roomId", roomId);
        if (!TextUtils.isEmpty(pwd)) {
            j.addProperty("password", pwd);
        }
        if (!reLogin) {
            getView().showProgress();
        }
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/voiceApi/room/in", j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        NewRoomManager.getInstance().setPwd(pwd);
                        if (!reLogin) {
                            SharedPreferenceUtils.getInstance(getContext()).put("room_id", roomId);
                            NewRoomManager.getInstance().jumpToRoom(getContext(), roomId, false);
                            if (!TextUtils.isEmpty(pwd)) {
                                getView().closeInputDialog();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        if (!TextUtils.isEmpty(pwd)) {
                            getView().showPwdError(msg);
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 未读消息数, shown on the message tab.
     */
    public void getUnreadMesage() {
        if (UserCache.userId == 0) {
            return;
        }
        JsonObject j = new JsonObject();
        j.addProperty("userId", UserCache.userId);
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/chatApi/chat/whisperUnread", j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HttpResponseRoomBase response = HttpUtil.parseData(result, HttpResponseRoomBase.class);
                            getView().showUnreadNum(new JSONObject(response.data).getInt("unreadNum"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Called by the dynamic tabs after a like: the badge is refreshed the same way.
     */
    public void getUnreadMineMessage() {
        getUnreadMesage();
    }

    /**
     * Back from the background: the token is renewed (a new one in the answer is saved; the server
     * answers 1010 for one no longer valid) and the badge refreshed.
     */
    public void refreshLogin() {
        JsonObject j = new JsonObject();
        j.addProperty("userId", UserCache.userId);
        HttpUtil.doPost(HttpUtil.RRESHLOGIN, j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = new JSONObject(HttpUtil.parseData(result, BaseHttpResponse.class).data);
                    if (data.has("token")) {
                        SharedPreferenceUtils.getInstance(getContext()).put("login_token", data.getString("token"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getUnreadMesage();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Reports the sign-in to the analytics SDK once it could be initialised.
     */
    public void reportDate() {
        UmengUtils.registEvent(getContext(), false, UserCache.userId);
    }

    /**
     * 推广安装: hands the promotion code of an install link to the server.
     */
    public void traffic_ins(String signCode) {
        JsonObject j = new JsonObject();
        j.addProperty("userId", UserCache.userId);
        j.addProperty("signCode", signCode);
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/userApi/traffic/ins", j.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
