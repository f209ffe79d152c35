/*
 * Application subclass that sets up the app-wide helpers once per process and relays two global
 * signals over EventBus. A login failure runs from HttpUtil's callback, to a LoginInvalidEvent, to
 * loginInvalid on the main thread. ForegroundCallbacks keeps onBecameForeground current and
 * announces every return to the foreground with BackRoomFromBackGround.
 */
package com.ralrorex.dingding.base;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.LoginInvalidCallback;
import com.module.tools.network.NetWorkUtil;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGAParser;
import com.ralrorex.dingding.event.LoginInvalidEvent;
import com.ralrorex.dingding.loginapi.UserManage;
import com.ralrorex.dingding.module.login.LoginActivity;
import com.ralrorex.dingding.qqapi.QQManager;
import com.ralrorex.dingding.socketmanager.ForegroundCallbacks;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.ralrorex.dingding.wxapi.WXManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The application. getInstance() serves code that has no context of its own (sockets, room
 * manager, popups). onCreate gives the com.module.tools helpers their context, sets up the HTTP
 * client, QQ and WeChat, and the foreground flag. A LoginInvalidEvent (server code 1010, kicked out by the socket, logout,
 * account deletion) clears the saved login and opens the login choice screen.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    /**
     * true while the app is in the foreground; room and chat messages are only shown then.
     */
    public boolean onBecameForeground;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before any helper is set up, so code run during setup can already
        // reach getInstance(); before this line it returns null.
        instance = this;
        // Preferences are set up first because the language check below reads them.
        SharedPreferenceUtil.init(this);
        // Requests and messages read the language; Chinese until the user picks another (LanguageActivity).
        if (TextUtils.isEmpty(SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_LANGUAGE))) {
            SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LANGUAGE, "zh");
        }
        ToastUtil.init(this);
        DeviceUtil.init(this);
        NetWorkUtil.init(this);
        JsonUtil.init();
        // The loading dialogs play their animation from the first screen on.
        SVGAParser.Companion.shareParser().init(this);
        MySVGAParser.getInstance().getSVGAParser();
        // The callback runs on the network thread; the event brings the logout to the main thread.
        HttpUtil.init(this, new LoginInvalidCallback() {
            @Override
            public void loginInvalid() {
                EventBus.getDefault().post(new LoginInvalidEvent());
            }
        });
        QQManager.init(this);
        WXManager.init(this);
        // The listener fires on each foreground or background switch. The flag is false until the
        // first onBecameForeground call.
        ForegroundCallbacks.init(this).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                onBecameForeground = true;
                // An open room refreshes its info and PK state (RoomActivity.backFromBackground).
                EventBus.getDefault().post(new BackRoomFromBackGround());
            }

            @Override
            public void onBecameBackground() {
                onBecameForeground = false;
            }
        });
        // Registered last, after every component is set up; only LoginInvalidEvents posted after
        // this line reach loginInvalid.
        EventBus.getDefault().register(this);
    }

    /**
     * 登录失效：清除登录信息，回到登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginInvalid(LoginInvalidEvent event) {
        // The saved login is cleared before the login screen opens.
        UserManage.getInstance().loginOut();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK removes
        // every open screen, so back cannot return to a signed-in page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
