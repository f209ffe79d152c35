/*
 * Shows a full-screen overlay window that plays a VIP-activation animation, driven by start
 * intents carrying a JSON payload under COMMAND. onCreate builds the overlay once and registers
 * for activity lifecycle callbacks and EventBus. Each start command attaches the overlay if it
 * can, parses the payload into VipGlobal and decodes an SVGA asset chosen by VIP level. It then
 * sizes the text block to the screen and plays the animation, posting VipGlobalNextEvent when the
 * animation finishes or fails to decode. The overlay is hidden when an activity stops while the
 * app is not in the foreground, shown again on ShowActiveService, and removed in onDestroy.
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
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.event.ShowActiveService;
import com.ralrorex.dingding.model.bean.room.VipGlobal;
import com.ralrorex.dingding.model.bean.room.VipGlobalNextEvent;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.StringUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class VipOpenService extends Service implements View.OnClickListener, Application.ActivityLifecycleCallbacks {

    /**
     * Obtained in onCreate and used only to add, update and remove floatView.
     */
    private WindowManager windowManager;
    /**
     * Built once in prepareView and reused for every add and update of the overlay.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * Inflated once; getParent() being null tells onStartCommand it is not yet attached to the
     * window.
     */
    private View floatView;

    /**
     * Found in prepareView; ll_vip_content's params are cast to RelativeLayout.LayoutParams in
     * onComplete, so its parent in the layout must be a RelativeLayout.
     */
    SVGAImageView vip_animation;
    RelativeLayout rl_vip_animation;
    TextView tv_vip_nickName;
    TextView tv_vip_name;
    TextView tv_vip_go;
    LinearLayout ll_vip_content;

    /**
     * Set in onCreate and used by onClick to start the profile activity.
     */
    private Context mContext;
    private static final String TAG = "VipOpenService";

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG + "悬浮窗服务启动");
        // Lifecycle callbacks let the service hide the overlay when the app goes to the
        // background. They are unregistered in onDestroy.
        getApplication().registerActivityLifecycleCallbacks(this);
        // Must be set before any start command, since onStartCommand adds the view through it.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);//获取windowManager

        prepareView();//初始化悬浮球
        mContext = this;
        // Registration is needed for showActiveService to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void prepareView() {
        //赋值WindowManager&LayoutParam.
        layoutParams = new WindowManager.LayoutParams();
        // Overwritten at once: API 26 and up get TYPE_APPLICATION_OVERLAY, older ones
        // TYPE_SYSTEM_ALERT.
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;//设置window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;// 设置图片格式，效果为背景透明

        // 设置Window flag
        layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Each assignment replaces flags instead of OR-ing them, so after the next line the window
        // carries FLAG_NOT_FOCUSABLE alone.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.gravity = Gravity.CENTER;//设置gravity的位置为居中
        layoutParams.x = 0;//设置x的值
        layoutParams.y = 0;//设置y的值
        // Width and height are the full screen, so the window covers the whole display.
        layoutParams.width = ScreenUtils.getScreenWidth(this);//设置宽度
        layoutParams.height = ScreenUtils.getScreenHeight(this);//设置高度
        // Inflated with a null parent, so the window's size comes from layoutParams rather than
        // the layout root.
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.vip_open_service, null);
        rl_vip_animation = floatView.findViewById(R.id.rl_vip_animation);
        tv_vip_nickName = floatView.findViewById(R.id.tv_vip_nickName);
        tv_vip_name = floatView.findViewById(R.id.tv_vip_name);
        tv_vip_go = floatView.findViewById(R.id.tv_vip_go);
        vip_animation = floatView.findViewById(R.id.vip_animation);
        ll_vip_content = floatView.findViewById(R.id.ll_vip_content);

        // tv_vip_go is the only view here with a click listener.
        tv_vip_go.setOnClickListener(this);
    }

    /**
     * startId is not used; the service stops itself through an explicit stopService intent.
     */
    public void stopMySelf(int startId) {
        stopService(new Intent(getApplicationContext(), VipOpenService.class));
    }

    /**
     * Last parsed payload, replaced on each start command that carries JSON.
     */
    VipGlobal vipGlobal;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String globalJson = intent.getStringExtra(COMMAND);
            // Add only once. On API 23 and up without overlay permission the view stays detached,
            // and the rest of the command still runs against it.
            if (floatView.getParent() == null) {
                if (Build.VERSION.SDK_INT >= 23) {  // 6.0 才用动态权限
                    if (Settings.canDrawOverlays(this)) {
                        windowManager.addView(floatView, layoutParams); // 创建View
                    }
                } else {
                    windowManager.addView(floatView, layoutParams); // 创建View
                }
            }
            layoutParams.x = ScreenUtils.getScreenWidth(this);
            // updateViewLayout needs an attached view, so it is skipped when the add above did not
            // happen.
            if (floatView.getParent() != null) {
                windowManager.updateViewLayout(floatView, layoutParams);//更新位置
            }
            floatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


            // Visibility follows the current foreground check, so a command that arrives in the
            // background leaves the overlay hidden.
            if (isAppOnForeground()) {
                floatView.setVisibility(View.VISIBLE);
            } else {
                floatView.setVisibility(View.GONE);
            }
            // Without a payload the command only attaches the overlay and sets its visibility.
            if (globalJson != null) {
                vipGlobal  = JsonUtil.getBean(globalJson, VipGlobal.class);
                // The asset name embeds the VIP level, e.g. vip 3 gives "voice/open_vip_3.svga".
                MySVGAParser.getInstance().getSVGAParser().decodeFromAssets("voice/open_vip_" + vipGlobal.vip + ".svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        if (rl_vip_animation != null){
                            rl_vip_animation.setVisibility(View.VISIBLE);
                            int screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
                            int screenHeight = ScreenUtils.getScreenHeight(getApplicationContext());
                            // Reference animation size; the two ratios below decide which screen
                            // dimension limits the layout.
                            double deFaultAnimationWidth = 563.0;
                            double deFaultAnimationHeight = 1218.0;
                            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) ll_vip_content.getLayoutParams();
                            // True when the screen is relatively wider than the reference, so
                            // margins scale from height. Example 1080x1920: 1080/563≈1.92 >
                            // 1920/1218≈1.58; topMargin=(int)(1920*0.197)=378, height=82, side
                            // margins=(int)(886*0.1067)=94.
                            if ((screenWidth * 1.0) / deFaultAnimationWidth > (screenHeight * 1.0) / deFaultAnimationHeight) {

                                l.topMargin = (int) (screenHeight * 0.19704433497536947);
                                l.height = (int) (screenHeight * 0.04310344827586207);
                                l.rightMargin = l.leftMargin = (int) ((int) (screenHeight * 750 / 1624.0) * 0.10666666666666667);

                            } else {
                                // Narrower screens scale from width instead. Example 1080x2400:
                                // 1.92 < 1.97, baseWidth=(int)(1624*1080/750.0)=2338,
                                // topMargin=302, height=100, side margins=(int)(0.1067*1080)=115.
                                double baseWidth = (int) (1624.0 * screenWidth / 750.0);
                                l.topMargin = (int) (0.12931034482758622 * baseWidth);
                                l.height = (int) (0.04310344827586207 * baseWidth);
                                l.rightMargin = l.leftMargin = (int) (0.10666666666666667 * screenWidth);

                            }
                            // onClick reads the user id back from this tag; until one animation
                            // has decoded, the tag is null and clicks do nothing.
                            tv_vip_go.setTag(vipGlobal.userId);
                            ll_vip_content.setLayoutParams(l);
                            // The shown name gets the "30天" suffix appended.
                            tv_vip_name.setText(vipGlobal.name + "30天");
                            tv_vip_nickName.setText(vipGlobal.nickName);

                            StringUtil.setNickNameStyle(tv_vip_name,vipGlobal.vip);
                            StringUtil.setNickNameStyle(tv_vip_nickName,vipGlobal.vip);

                            // An empty dynamic entity plays the animation without replaced images
                            // or text.
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                            vip_animation.setImageDrawable(drawable);
                            vip_animation.startAnimation();
                            // The callback is set right after startAnimation; only onFinished
                            // acts.
                            vip_animation.setCallback(new SVGACallback() {
                                @Override
                                public void onPause() {

                                }

                                @Override
                                public void onStep(int i, double v) {

                                }

                                @Override
                                public void onFinished() {
                                    try {
                                        if(rl_vip_animation != null) {
                                            rl_vip_animation.setVisibility(View.GONE);
                                            vip_animation.stopAnimation(true);
                                            // Clearing the frame and posting the event happen only
                                            // while the container reference exists.
                                            EventBus.getDefault().post(new VipGlobalNextEvent());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onRepeat() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onError() {
                        // A decode failure hides the container and posts the same follow-up event
                        // as a finished animation.
                        if (rl_vip_animation != null) {
                            rl_vip_animation.setVisibility(View.GONE);
                            EventBus.getDefault().post(new VipGlobalNextEvent());
                        }
                    }
                }, null);

            }
        }
        // Returns the start mode of the base Service implementation.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        // All cleanup shares one try, so an exception stops the later steps; removeView on a view
        // that was never attached throws, and the catch swallows it.
        try {
            getApplication().unregisterActivityLifecycleCallbacks(this);
            EventBus.getDefault().unregister(this);
            windowManager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        Logger.d(TAG + "悬浮窗服务停止");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start intents.
        return null;
    }

    /**
     * Intent extra key whose value is the VipGlobal JSON.
     */
    public static final String COMMAND = "info";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_go:
                //避免快速双击
                if (StringUtils.isNotFastClick()) {
                    // The tag is set only after an animation has decoded.
                    if(tv_vip_go.getTag() != null) {
                        Intent intent = new Intent(mContext, UserInfoActivity.class);
                        intent.putExtra("USER_ID", tv_vip_go.getTag().toString());
                        // NEW_TASK is required to start an activity from a service context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
                break;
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
     * Only a stop while the app is in the background hides the overlay; it comes back on
     * ShowActiveService or the next start command.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        if (!isAppOnForeground()) {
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
     * 程序是否在前台运行
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Matching on the package name checks only the process named after the package.
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // getRunningAppProcesses can return null, which counts as background.
        if (appProcesses == null)
            return false;

        // True only if that process reports IMPORTANCE_FOREGROUND; any other importance returns
        // false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs on the main thread because it touches the view; it shows the overlay without checking
     * the foreground state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showActiveService(ShowActiveService showActiveService) {
        floatView.setVisibility(View.VISIBLE);
    }
}
