/*
 * Runs a full-screen red-packet rain as a system overlay. onStartCommand attaches the overlay
 * once, sizes and starts the countdown animation in the wait panel, and schedules attemptFalling
 * five seconds later. attemptFalling starts the FallingView and a one-second tick that decrements
 * num until it reaches 0, then stops the rain and shows the prizes gathered in mRedPacketBeanList.
 * Each GetGlobalRedPacketEvent sends a grab request; a successful reward is appended to that list
 * and flashed on screen for 800 ms. Activity lifecycle callbacks show the overlay on every
 * activity start and hide it once the app leaves the foreground, and tapping the result panel
 * stops the service.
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
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cj.customwidget.page.falling.FallingAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.falling.FallingView;
import com.ralrorex.dingding.event.GetGlobalRedPacketEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.RedPacketBean;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRedPacket;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.NoFastClickUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FallRedPacketService extends Service implements View.OnClickListener, Application.ActivityLifecycleCallbacks {

    public static final String COMMAND = "info";
    private View floatView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private RelativeLayout rl_falling, rl_wait, rl_result, rl_result_thing, rl_result_content;
    private ImageView iv_num, iv_result_bg, iv_1, iv_2, iv_3;
    private TextView tv_result, tv_fall_num;
    private LinearLayout ll_item_result, ll_result_1, ll_result_2, ll_result_3, ll_result;
    private TextView tv_result_no, tv_3, tv_2, tv_1;
    private FallingView v_falling;
    private Context mContext;

    /**
     * Main-thread handler, since the service is created there; it drives every countdown in this
     * class and receives the HTTP results.
     */
    private Handler mHandler = new Handler();
    /**
     * num counts the rain in seconds: attemptFalling takes one, then each tick takes one until 0,
     * so a round starting from 12 lasts 11 ticks.
     */
    int num = 12;
    /**
     * Counted down once per second from 5 by showResultThing.
     */
    int leftClose = 5;

    /**
     * Prizes won during this service instance, in arrival order; only the first three are
     * displayed.
     */
    List<RedPacketBean> mRedPacketBeanList = new ArrayList<>();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("悬浮窗服务启动--天降红包");
        // Both this registration and the EventBus one are undone in onDestroy.
        getApplication().registerActivityLifecycleCallbacks(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mContext = this;
        EventBus.getDefault().register(this);
        prepareView();
    }

    /**
     * 绘制悬浮窗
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
        layoutParams.format = PixelFormat.RGBA_8888;
        // Only translucent status is set, not FLAG_NOT_FOCUSABLE. With MATCH_PARENT in both
        // directions, the overlay covers the screen and receives its touches while shown.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;

        // Inflated without a parent, so the window size comes from the layoutParams above.
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.active_falling_new, null);
        rl_falling = floatView.findViewById(R.id.rl_falling);
        rl_wait = floatView.findViewById(R.id.rl_wait);
        iv_num = floatView.findViewById(R.id.iv_num);
        rl_result = floatView.findViewById(R.id.rl_result);
        tv_result = floatView.findViewById(R.id.tv_result);
        tv_fall_num = floatView.findViewById(R.id.tv_fall_num);
        rl_result_thing = floatView.findViewById(R.id.rl_result_thing);
        ll_item_result = floatView.findViewById(R.id.ll_item_result);
        rl_result_content = floatView.findViewById(R.id.rl_result_content);
        iv_result_bg = floatView.findViewById(R.id.iv_result_bg);
        ll_result_1 = floatView.findViewById(R.id.ll_result_1);
        ll_result_2 = floatView.findViewById(R.id.ll_result_2);
        ll_result_3 = floatView.findViewById(R.id.ll_result_3);
        ll_result = floatView.findViewById(R.id.ll_result);
        tv_result_no = floatView.findViewById(R.id.tv_result_no);
        iv_1 = floatView.findViewById(R.id.iv_1);
        iv_2 = floatView.findViewById(R.id.iv_2);
        iv_3 = floatView.findViewById(R.id.iv_3);
        tv_3 = floatView.findViewById(R.id.tv_3);
        tv_2 = floatView.findViewById(R.id.tv_2);
        tv_1 = floatView.findViewById(R.id.tv_1);
        v_falling = floatView.findViewById(R.id.v_falling);
        // Both result views get listeners, but onClick acts only for rl_result_thing.
        rl_result_content.setOnClickListener(this);
        rl_result_thing.setOnClickListener(this);
        // Starts in the wait state: the countdown panel is shown, and the rain and results are
        // hidden.
        rl_falling.setVisibility(View.GONE);
        rl_result_thing.setVisibility(View.GONE);
        rl_wait.setVisibility(View.VISIBLE);

        // The result card is the screen width less 40 dp, with a height of 512/564 of that width,
        // and the margins below are fixed fractions of these. For a 1080 px screen with a
        // dip2px(40) of 120, the width is 960, the height about 871.5, the top margin 136, the
        // left 93 and the right 102.
        double content_h = (ScreenUtils.getScreenWidth(getApplicationContext()) - PXUtil.dip2px(40)) * 512.0 / 564.0;
        double content_w = ScreenUtils.getScreenWidth(getApplicationContext()) - PXUtil.dip2px(40);

        // This local variable shadows the window layoutParams field for the rest of the method.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_result.getLayoutParams();
        layoutParams.topMargin = (int) (content_h * 0.15625);
        layoutParams.leftMargin = (int) (content_w * 0.0975177304964539);
        layoutParams.rightMargin = (int) (content_w * 0.10638297872340426);
        ll_result.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) iv_1.getLayoutParams();
        // Three square icons share the card's inner width less 20 dp. With a width of 960 and a
        // dip2px(20) of 60, each side is (764.26 − 60) / 3, truncated to 234.
        layoutParams1.width = (int) ((content_w * 0.7960992907801419 - PXUtil.dip2px(20)) / 3.0);
        layoutParams1.height = layoutParams1.width;
        iv_1.setLayoutParams(layoutParams1);
        // One params object is passed to all three icons, and likewise to the three labels below,
        // so each set gets the same size and margin.
        iv_2.setLayoutParams(layoutParams1);
        iv_3.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_1.getLayoutParams();
        layoutParams2.topMargin = PXUtil.dip2px(15);
        tv_1.setLayoutParams(layoutParams2);
        tv_2.setLayoutParams(layoutParams2);
        tv_3.setLayoutParams(layoutParams2);
    }

    /**
     * Switches to the results state. A non-empty list fills up to three slots from indexes 0 to 2.
     * All slots are hidden first, so a list of one or two leaves no stale slot, and items past the
     * third are not shown. A null or empty list shows the no-result text instead.
     */
    private void showResultThing(List<RedPacketBean> list) {
        rl_result_thing.setVisibility(View.VISIBLE);
        rl_falling.setVisibility(View.GONE);
        rl_wait.setVisibility(View.GONE);

        ll_item_result.setVisibility(View.VISIBLE);
        if (list != null && list.size() > 0) {//有东西
            ll_result.setVisibility(View.VISIBLE);
            tv_result_no.setVisibility(View.GONE);

            ll_result_1.setVisibility(View.GONE);
            ll_result_2.setVisibility(View.GONE);
            ll_result_3.setVisibility(View.GONE);
            if (list != null && list.size() > 2) {
                ll_result_3.setVisibility(View.VISIBLE);
                ImageLoad.loadImage(getApplicationContext(), list.get(2).picUrl, iv_3);
                tv_3.setText(list.get(2).productName);
            }
            if (list != null && list.size() > 1) {
                ll_result_2.setVisibility(View.VISIBLE);
                ImageLoad.loadImage(getApplicationContext(), list.get(1).picUrl, iv_2);
                tv_2.setText(list.get(1).productName);
            }
            if (list != null && list.size() > 0) {
                ll_result_1.setVisibility(View.VISIBLE);
                ImageLoad.loadImage(getApplicationContext(), list.get(0).picUrl, iv_1);
                tv_1.setText(list.get(0).productName);
            }
        } else {//没东西
            ll_result.setVisibility(View.GONE);
            tv_result_no.setVisibility(View.VISIBLE);
        }
        // Counts leftClose down one per second; starting from 5, it runs five times and stops at
        // 0.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                leftClose--;
                if (leftClose != 0) {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Setup and scheduling happen only while the overlay is unattached, so a repeated
            // start on an attached overlay does not restart the animation or schedule a second
            // round.
            if (floatView.getParent() == null) {
                // This local variable shadows the field inside the block, which is why addView
                // passes this.layoutParams explicitly.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_num.getLayoutParams();
                int view_w = (int) (ScreenUtils.getScreenWidth(getApplicationContext()));
                // Places the countdown image at 0.484375 of a height taken as 640/750 of the
                // screen width. For 1080 px, that height is 921 and the top margin is 446.
                int h = (int) (view_w * 640.0 / 750.0);
                layoutParams.topMargin = (int) (h * 0.484375);
                iv_num.setLayoutParams(layoutParams);
                ((AnimationDrawable) iv_num.getBackground()).start();
                // The rain is scheduled whether or not the overlay can be attached below.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attemptFalling();
                    }
                }, 5000);
                // From API 23 the overlay is added only with overlay permission; without it the
                // round still runs, but nothing is drawn.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this))
                        windowManager.addView(floatView, this.layoutParams);
                } else {
                    windowManager.addView(floatView, this.layoutParams);
                }
            }
            // After the block, this name refers to the field again. It is applied only to an
            // attached view, since updateViewLayout rejects unattached ones.
            layoutParams.x = ScreenUtils.getScreenWidth(this);
            if (floatView.getParent() != null)
                windowManager.updateViewLayout(floatView, layoutParams);
            floatView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));

            // If started while the app is in the background, the overlay stays hidden until the
            // next activity start.
            if (isAppOnForeground()) {
                floatView.setVisibility(View.VISIBLE);
            } else {
                floatView.setVisibility(View.GONE);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开始天降红包
     */
    private void attemptFalling() {
        // Shows the rain, and hides the wait, flash and result panels.
        rl_falling.setVisibility(View.VISIBLE);
        rl_wait.setVisibility(View.GONE);
        rl_result.setVisibility(View.GONE);
        rl_result_thing.setVisibility(View.GONE);
        // The first decrement of num, for example from 12 to 11; the counter text starts at 8.
        num = num - 1;
        int tmp = 8;
        tv_fall_num.setText(String.valueOf(tmp));
        // The FallingView gets 50 items, 0 to 49, as its adapter data.
        FallingAdapter content_adapter = new FallingAdapter();
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            list.add(i);
        }
        content_adapter.setData(list);
        v_falling.setAdapter(content_adapter);
        v_falling.startFalling();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each second, num drops by one and the text shows num capped at 8. From 11, the
                // text reads 8 at the start and after the first three ticks, then 7 down to 1; at
                // 0 the rain stops and the results appear, 11 seconds after attemptFalling.
                num = num - 1;
                int tmp = 8;
                tv_fall_num.setText(String.valueOf(num <= tmp ? num : tmp));
                if (num == 0) {
                    v_falling.stopFalling();
                    showResultThing(mRedPacketBeanList);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Every activity start shows the overlay whatever panel is current; hiding depends on the
        // foreground check in onActivityStopped.
        floatView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Hidden only when the whole app has left the foreground, not when moving between its own
        // activities.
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

    @Override
    public void onDestroy() {
        try {
            // Unregister comes first, so a failing removeView does not also skip it.
            getApplication().unregisterActivityLifecycleCallbacks(this);
            EventBus.getDefault().unregister(this);
            windowManager.removeView(floatView);
        } catch (Exception e) {
            // Reached, for example, when the overlay was never attached.
            e.printStackTrace();
        }
        super.onDestroy();
        Logger.d("悬浮窗服务停止-天降红包");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This listener only consumes taps on the content, without closing.
            case R.id.rl_result_content:
                break;
            case R.id.rl_result_thing:
                // Closes only when NoFastClickUtils.isFastClick returns true; stopSelf then leads
                // to onDestroy removing the overlay.
                if (NoFastClickUtils.isFastClick()) {
                    floatView.setVisibility(View.GONE);
                    stopSelf();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 天降红包
     *
     * @param event
     */
    @Subscribe
    public void getGlobalRedPacketEvent(GetGlobalRedPacketEvent event) {
        // With the default @Subscribe mode this runs on the posting thread; the request body
        // carries only the user id.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.voice-app.example/voiceApi/springFestival/redPacket/Rob", mJsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // Parsing and view updates go through mHandler to the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRedPacket httpResponseRedPacket = (HttpResponseRedPacket) HttpUtil.parseData(result, HttpResponseRedPacket.class);
                        // Only a response with data and a non-empty rewardCode counts as a win;
                        // anything else adds nothing.
                        if (httpResponseRedPacket.getData() != null && !TextUtils.isEmpty(httpResponseRedPacket.getData().rewardCode)) {
                            mRedPacketBeanList.add(httpResponseRedPacket.getData());
                            tv_result.setText(httpResponseRedPacket.getData().productName + " x " + httpResponseRedPacket.getData().number);
                            rl_result.setVisibility(View.VISIBLE);
                            // The win text stays for 800 ms, then hides.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rl_result.setVisibility(View.GONE);
                                }
                            }, 800);
                        }
                    }
                });
            }

            // Failed requests are dropped without feedback.
            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }

    /**
     * 判断app是否在前台运行
     *
     * @return true应用在前台显示； false应用不在前台显示
     */
    public boolean isAppOnForeground() {
        // True only for a process named exactly like the package at IMPORTANCE_FOREGROUND; a null
        // process list counts as background.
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
}
