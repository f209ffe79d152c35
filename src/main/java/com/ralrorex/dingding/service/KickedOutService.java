/*
 * Shows a full-screen overlay window with a text message passed in the start intent under the
 * "info" extra, and closes it when the user presses its ok button. onCreate builds the window
 * parameters and inflates the popup once. Each start command with a non-null message sets the
 * text, attaches the window if it is not attached yet and overlay permission allows it, and shows
 * it only while the app process is in the foreground. Pressing ok hides the popup and stops the
 * service 200 ms later, and onDestroy removes the window.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.module.tools.util.Logger;
import com.module.tools.util.NoFastClickUtils;
import com.module.tools.util.ScreenUtils;

import java.util.List;

public class KickedOutService extends Service implements View.OnClickListener, Application.ActivityLifecycleCallbacks{
    /**
     * Intent extra key whose string value becomes the popup's message text.
     */
    public static final String COMMAND = "info";
    private View floatView;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    private TextView ok;
    private TextView tv_content;

    /**
     * Only started, never bound, so no binder is returned.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * prepareView must run here, before any start command, because onStartCommand uses tv_content
     * and floatView without null checks.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("悬浮窗服务启动--kickout");
        getApplication().registerActivityLifecycleCallbacks(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        prepareView();
    }

    /**
     * Sizes the window to the full screen, centered, and makes this service the ok button's click
     * listener. The overlay type depends on the Android version, as in GlobalWindowService.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void prepareView() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //设置图片格式，效果为背景透明
        layoutParams.format = PixelFormat.RGBA_8888;
        //可以接收点击等事件，但优先级比较低，这样其他窗口可以在它上面获取焦点
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //窗口居中
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = 0;
        layoutParams.y = 0;
        //设置窗口宽高
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = ScreenUtils.getScreenHeight(this);
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_room_kick, null);
        ok = (TextView) floatView.findViewById(R.id.ok);
        tv_content = (TextView) floatView.findViewById(R.id.info);
        ok.setOnClickListener(this);
    }

    /**
     * Does nothing when the intent or its message is null. A later start command while the popup
     * is still attached replaces the text and reuses the same window instead of adding a second
     * one.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
           String giftVo = intent.getStringExtra(COMMAND);
            if (giftVo != null) {
                tv_content.setText(giftVo);
                if (floatView.getParent() == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.canDrawOverlays(this)) {
                            windowManager.addView(floatView, layoutParams);
                        }
                    } else {
                        windowManager.addView(floatView, layoutParams);
                    }
                }
                layoutParams.x = ScreenUtils.getScreenWidth(this);
                if (floatView.getParent() != null) {
                    windowManager.updateViewLayout(floatView, layoutParams);
                }
                floatView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
                // Visibility is decided once per start command; after a hide, only another start
                // command can show the popup again.
                boolean appOnForegroundMe = isAppOnForeground();
                if (appOnForegroundMe) {
                    floatView.setVisibility(View.VISIBLE);
                } else {
                    floatView.setVisibility(View.GONE);
                }
            }
        }
        // Keeps the default return value of Service, so a restart can deliver a null intent, which
        // the check above ignores.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * removeView throws if the popup was never attached, e.g. without overlay permission, so the
     * call is wrapped so shutdown still completes.
     */
    @Override
    public void onDestroy() {
        getApplication().unregisterActivityLifecycleCallbacks(this);
        try {
            windowManager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        Logger.d("悬浮窗服务停止-kickout");
    }

    /**
     * Only the ok button is handled, and only when NoFastClickUtils.isFastClick() returns true.
     * The popup is hidden at once and the service stops 200 ms later, which removes the window in
     * onDestroy.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok){
            if (NoFastClickUtils.isFastClick()) {
                floatView.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopSelf();
                    }
                },200);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    /**
     * Hides the popup when an activity stops and the app process is no longer in the foreground;
     * nothing here shows it again.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // 根据当前app是否处于前台 来控制悬浮窗显示：
        boolean appOnForegroundMe = isAppOnForeground();
        if (!appOnForegroundMe) {
            floatView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * 判断app是否处于前台状态。
     * 前台状态下才弹出此悬浮窗
     */
    public boolean isAppOnForeground() {
        // Returns true only if a running process named after this package has
        // IMPORTANCE_FOREGROUND. A null process list counts as not in the foreground.
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (null == processes)
            return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
