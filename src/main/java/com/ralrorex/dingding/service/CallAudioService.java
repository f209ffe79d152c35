/*
 * Shows a full-width floating bar over other screens while a voice call is active, and reopens
 * CallActivity when the bar is tapped. A start intent supplies userId, action and phoneRoomId,
 * attaches the bar to the WindowManager once, and places it under the status bar. Every activity
 * start shows or hides the bar based on the static CallActivity.phoneRoomId, and an activity stop
 * hides it once the app leaves the foreground. EventBus events either end the call, which clears
 * that room id and stops the service, or join a call, which fetches a token over HTTP and joins
 * the channel through NewRoomManager.
 */
package com.ralrorex.dingding.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.CallEnd;
import com.ralrorex.dingding.event.CallFinishCallActivity;
import com.ralrorex.dingding.event.CallJoin;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseAgoraToken;
import com.ralrorex.dingding.module.order.CallActivity;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallAudioService extends Service implements View.OnClickListener, Application.ActivityLifecycleCallbacks {
    private View floatView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private LinearLayout ll_audio;
    /**
     * Public static, so it holds across service instances. It is set true when an activity starts
     * during a call, and false on call end, on CallActivity finish, or on token failure.
     */
    public static boolean showCallFloat = false;

    /**
     * userId, action and phoneRoomId come from the start intent and default to -1 when an extra is
     * missing. They are handed back unchanged to CallActivity on tap, except that attemptJoin
     * overwrites action and phoneRoomId.
     */
    int userId;
    public static int action;
    long phoneRoomId;
    /**
     * Created on the thread that builds the service, which is the main thread, so runnables posted
     * from HTTP callbacks touch views and the call engine there.
     */
    Handler mHandler = new Handler();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; returning null refuses any bind.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("悬浮窗服务启动--语音电话");
        // The subscribers below run on the main thread; the registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Lifecycle callbacks drive the bar's visibility; this registration is removed in
        // onDestroy.
        getApplication().registerActivityLifecycleCallbacks(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Builds the bar once per service instance; onStartCommand only attaches and positions it.
        prepareView();
    }

    /**
     * 绘制悬浮窗
     */
    @SuppressLint("ClickableViewAccessibility")
    private void prepareView() {
        setFloatRoomViewParam();
    }

    /**
     * 语音通话悬浮框
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setFloatRoomViewParam() {
        // Inflated without a parent, so the window size comes from layoutParams rather than from
        // the layout root.
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.call_audio_window, null);
        ll_audio = floatView.findViewById(R.id.ll_audio);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // Overlay windows need TYPE_APPLICATION_OVERLAY from API 26 and TYPE_SYSTEM_ALERT before
        // that, so this branch decides the final type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the app window below while the bar is shown.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // Spans the screen width and wraps its content height; the vertical offset is set on each
        // start in onStartCommand.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ll_audio.setOnClickListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, skips all attaching and positioning.
        if (intent != null) {
            userId = intent.getIntExtra("userId", -1);
            action = intent.getIntExtra("action", -1);
            phoneRoomId = intent.getLongExtra("phoneRoomId", -1);

            // Made visible first, so a repeated start re-shows a bar that the lifecycle callbacks
            // had hidden.
            floatView.setVisibility(View.VISIBLE);
            // A null parent means the bar is not attached yet, and adding it twice would throw.
            // From API 23 it is added only with overlay permission; without it the service keeps
            // running with no bar on screen.
            if (floatView.getParent() == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this))
                        windowManager.addView(floatView, layoutParams);
                } else {
                    windowManager.addView(floatView, layoutParams);
                }
            }

            layoutParams.x = 0;
            // Places the bar below the status bar plus a 45 dp gap. For example, a status height
            // of 72 px and a dip2px(45) of 135 px give y = 207.
            layoutParams.y = ScreenUtils.getStatusHeight(this) + PXUtil.dip2px(45);
            // updateViewLayout throws IllegalArgumentException when the view was not added, which
            // happens when overlay permission is denied, so it runs only for an attached view.
            if (floatView.getParent() != null) {
                windowManager.updateViewLayout(floatView, layoutParams);
            }
            floatView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // removeView throws when the bar was never attached, as when overlay permission was
        // missing; the catch lets the unregister calls below still run.
        try {
            windowManager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        getApplication().unregisterActivityLifecycleCallbacks(this);
        super.onDestroy();
        Logger.d("悬浮窗服务停止--语音电话");
    }

    /**
     * 通话结束
     *
     * @param callEnd
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallEnd(CallEnd callEnd) {
        // Ending the call leaves the channel and zeroes the shared room id, so later activity
        // starts keep the bar hidden.
        floatView.setVisibility(View.GONE);
        showCallFloat = false;
        CallActivity.leavelChannel();
        CallActivity.phoneRoomId = 0;
        stopSelf();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallFinishCallActivity(CallFinishCallActivity callFinishCallActivity) {
        floatView.setVisibility(View.GONE);
        showCallFloat = false;
        CallActivity.phoneRoomId = 0;
        stopSelf();
    }

    /**
     * 申请加入通话
     *
     * @param callJoin
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attemptJoin(CallJoin callJoin) {
        // Ignores null events and non-positive room ids.
        if (callJoin != null && callJoin.phoneRoomId > 0) {
            // The shared room id is set before the token request, so activity starts during the
            // request already show the bar.
            CallActivity.phoneRoomId = callJoin.phoneRoomId;
            CallActivity.stopPlayRecorder();
            // This action value is what a later tap forwards to CallActivity.
            action = 3;
            phoneRoomId = callJoin.phoneRoomId;
            createToken(phoneRoomId);
        }
    }

    @Override
    public void onClick(View v) {
        // ll_audio is the only view given this listener.
        if (v.getId() == R.id.ll_audio) {
            floatView.setVisibility(View.GONE);
            Intent mIntent = new Intent(this, CallActivity.class);
            mIntent.putExtra("userId", userId);
            mIntent.putExtra("phoneRoomId", phoneRoomId);
            mIntent.putExtra("action", action);
            // NEW_TASK is required because the activity is started from a Service context.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
            // The bar's window is removed in onDestroy after stopSelf.
            stopSelf();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // While a call room id is set, each started activity shows the bar; otherwise it hides it,
        // and CallActivity itself always hides it. For example, with phoneRoomId 42, opening
        // another screen shows the bar, while returning to CallActivity hides it.
        if (CallActivity.phoneRoomId > 0) {
            showCallFloat = true;
            floatView.setVisibility(View.VISIBLE);
        } else {
            showCallFloat = false;
            floatView.setVisibility(View.GONE);
        }

        if (activity instanceof CallActivity) {
            floatView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // When moving between the app's own activities, the next one starts before the previous
        // one stops, so the app is still in the foreground and the bar stays; only leaving the app
        // hides it.
        if (!isAppOnForeground()) {
            floatView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * 判断app是否在前台运行
     *
     * @return true应用在前台显示； false应用不在前台显示
     */
    public boolean isAppOnForeground() {
        // True only for a process named exactly like the package at IMPORTANCE_FOREGROUND. A null
        // process list counts as background, and a process with a suffixed name never matches.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建reoom token
     */
    public void createToken(long channelId) {
        JsonObject mJsonObject = new JsonObject();
        // Both values are sent as strings; the user id comes from UserCache, not from the userId
        // extra.
        mJsonObject.addProperty("channelId", channelId + "");
        mJsonObject.addProperty("userId", String.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/token/createToken", mJsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // Result handling moves to mHandler, so the channel join and the timer start run
                // on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseAgoraToken httpResponseAgoraToken = null;
                        httpResponseAgoraToken = (HttpResponseAgoraToken) HttpUtil.parseData(result, HttpResponseAgoraToken.class);
                        // Joins the channel named by the phoneRoomId field, which attemptJoin set
                        // to the same value as channelId.
                        NewRoomManager.getInstance().joinChannel(httpResponseAgoraToken.getDataBean().token, phoneRoomId + "", UserCache.userId);
                        NewRoomManager.getInstance().setLive(true);
                        CallActivity.startTimerTask();
                        // After 500 ms this sets client role 1, turns the speakerphone off and
                        // unmutes the mic; action is set to 3 again here.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                action = 3;
                                NewRoomManager.getInstance().rtcEngine().setClientRole(1);
                                CallActivity.setEnableSpeakerphone(false);
                                CallActivity.micMute(false);
                            }
                        }, 500);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed token request tears down like CallEnd: it shows the message,
                        // hides the bar, leaves the channel, zeroes the room id and stops.
                        ToastUtil.show(message);
                        floatView.setVisibility(View.GONE);
                        CallActivity.leavelChannel();
                        CallActivity.phoneRoomId = 0;
                        showCallFloat = false;
                        stopSelf();
                    }
                });
            }
        });
    }
}
