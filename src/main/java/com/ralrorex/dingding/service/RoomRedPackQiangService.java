/*
 * Runs as a started service that shows a full-screen overlay for the red packets queued in
 * NewRoomManager's mRedPackageBeanList, always working on the list's first entry. onStartCommand
 * fills the unopened card from that entry through showQing and attaches the overlay. Tapping iv_ok
 * posts a rob request; its response is handled on the main thread by redPackageSuccess, which
 * swaps in the result card and drops the entry. Closing either card moves to the next entry or,
 * when the list is empty, hides the view and stops the service after a short delay. Activity
 * lifecycle callbacks stop the service once the app leaves the foreground.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomRedPackage;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.network.bean.RoomRobRedPackageBean;
import com.ralrorex.dingding.network.socket.SocketRoomRedPackageBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.List;

public class RoomRedPackQiangService extends Service implements View.OnClickListener, Application.ActivityLifecycleCallbacks {

    /**
     * Set true whenever onStartCommand gets a non-null intent, and cleared by stopMySelf and
     * onDestroy; being public and static, it can be read without a reference to the running
     * service.
     */
    public static boolean isShowing = false;

    private ImageView iv_close, iv_head, iv_type;
    private TextView tv_nickname, tv_redpackage_text;
    private RelativeLayout rl_content, rl_result, rl_content_result, rl_open;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;

    private ImageView iv_ok;
    private ImageView iv_close_result, iv_type_result;
    private ViewGroup.LayoutParams lp;
    private LinearLayout ll_bg;

    /**
     * Holds the queue head last shown by showQing; the packet that gets robbed is read from the
     * list again in onClick, not from this field.
     */
    private SocketRoomRedPackageBean bean;


    private Context mContext;
    private Handler mHandler;
    private ImageView mIvIcon;
    private TextView mTvName;
    private LinearLayout mLlNumber;
    private TextView mTvGoldNumber, mIvConfirm;
    private LinearLayout mLlFail;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("悬浮窗服务启动--全服红包抢");
        getApplication().registerActivityLifecycleCallbacks(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        prepareView();
        mContext = this;
        // Created in onCreate, which runs on the main thread, so runnables posted to it from the
        // network callbacks update the views on that thread.
        mHandler = new Handler();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void prepareView() {
        //初始化LayoutParams
        layoutParams = new WindowManager.LayoutParams(); //布局参数
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // From API 26 apps cannot use the older system window types, so TYPE_APPLICATION_OVERLAY
        // is chosen there and TYPE_SYSTEM_ALERT below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Without FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCHABLE, this full-screen window takes touches
        // and focus from the app underneath while it is visible.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = ScreenUtils.getScreenHeight(this);
        //获取浮动窗口视图所在布局
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.room_redpacket_service, null);
        iv_ok = floatView.findViewById(R.id.iv_ok);
        iv_close = floatView.findViewById(R.id.iv_close);
        iv_head = floatView.findViewById(R.id.iv_head);
        tv_nickname = floatView.findViewById(R.id.tv_nickname);
        rl_content = floatView.findViewById(R.id.rl_content);
        rl_result = floatView.findViewById(R.id.rl_result);
        rl_content_result = floatView.findViewById(R.id.rl_content_result);
        rl_open = floatView.findViewById(R.id.rl_open);
        tv_redpackage_text = floatView.findViewById(R.id.tv_redpackage_text);
        iv_close_result = floatView.findViewById(R.id.iv_close_result);
        mIvIcon = (ImageView) floatView.findViewById(R.id.iv_icon);
        mTvName = (TextView) floatView.findViewById(R.id.tv_name);
        mLlNumber = (LinearLayout) floatView.findViewById(R.id.ll_number);
        mTvGoldNumber = (TextView) floatView.findViewById(R.id.tv_gold_number);
        mLlFail = (LinearLayout) floatView.findViewById(R.id.ll_fail);
        mIvConfirm = (TextView) floatView.findViewById(R.id.iv_confirm);
        iv_type_result = floatView.findViewById(R.id.iv_type_result);
        iv_type = floatView.findViewById(R.id.iv_type);
        ll_bg = floatView.findViewById(R.id.ll_bg);
        iv_ok.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_ok.setOnClickListener(this);
        iv_close_result.setOnClickListener(this);
        mIvConfirm.setOnClickListener(this);

        lp = rl_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getApplicationContext());
        // Height keeps a fixed ratio to the width minus 80dp; for example, on a 1080px screen
        // where 80dp is 240px, (1080-240)*1038/879 gives about 991px.
        lp.height = (int) ((ScreenUtils.getScreenWidth(getApplicationContext()) - PXUtil.dip2px(80)) * 1038 / 879d);
        rl_content.setLayoutParams(lp);
        // Both cards receive the same params object, so the unopened card and the result card
        // always share one size.
        rl_content_result.setLayoutParams(lp);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) iv_ok.getLayoutParams();
        // The margin scales with the card height; with the 991px height above and 40dp as 120px,
        // (370-120)/1038*991 gives about 238px.
        param.bottomMargin = (int) ((370 - PXUtil.dip2px(40)) / 1038d * lp.height);
        iv_ok.setLayoutParams(param);

        RelativeLayout.LayoutParams tvParam = (RelativeLayout.LayoutParams) tv_redpackage_text.getLayoutParams();
        // The text box height and the amount row's margin and height are fixed fractions of
        // lp.height, so they follow the card size on any screen width.
        tvParam.height = (int) ((lp.height) * 0.28901734104046245);
        tvParam.width = ScreenUtils.getScreenWidth(getApplicationContext()) - PXUtil.dip2px(80);
        tv_redpackage_text.setLayoutParams(tvParam);

        RelativeLayout.LayoutParams numberParams = (RelativeLayout.LayoutParams) mLlNumber.getLayoutParams();
        numberParams.topMargin = (int) ((lp.height) * 0.49903660886319845);
        numberParams.height = (int) ((lp.height) * 0.16377649325626203);
        mLlNumber.setLayoutParams(numberParams);
        // mLlFail reuses the params object of mLlNumber, so the failure row sits exactly where the
        // amount row would.
        mLlFail.setLayoutParams(numberParams);


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default onStartCommand result is START_STICKY, so a restart by the system can
        // deliver a null intent, which skips all the work here.
        if (intent != null) {
            isShowing = true;
            // isShowing is already true at this point even when the queue is empty and nothing
            // gets shown.
            if (NewRoomManager.getInstance().mRedPackageBeanList != null && NewRoomManager.getInstance().mRedPackageBeanList.size() > 0) {
                // The card is filled before the view is attached, so it shows the first packet as
                // soon as it appears.
                showQing();
                // A second start while the overlay is attached only refreshes its contents, since
                // addView on an attached view throws.
                if (floatView.getParent() == null) {//解决重复添加
                    //向屏幕添加视图
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // From Android M onward the overlay is added only if the user has granted
                        // the draw-over-apps permission. Without it the view stays detached and
                        // updateViewLayout below is skipped.
                        if (Settings.canDrawOverlays(this)) {
                            windowManager.addView(floatView, layoutParams);
                        }
                    } else {
                        windowManager.addView(floatView, layoutParams);
                    }
                }
                // With CENTER gravity, x is an offset from the centre; the update runs only when
                // the view is attached, because updateViewLayout needs that.
                layoutParams.x = ScreenUtils.getScreenWidth(this);
                if (floatView.getParent() != null) {
                    windowManager.updateViewLayout(floatView, layoutParams);
                }

                floatView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // If the app is already in the background the view is hidden at once; later moves
                // to the background are handled by onActivityStopped.
                if (isAppOnForeground()) {
                    floatView.setVisibility(View.VISIBLE);
                } else {
                    floatView.setVisibility(View.GONE);
                }

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregistering first means onActivityStopped cannot call stopMySelf again while the
        // service is going away.
        getApplication().unregisterActivityLifecycleCallbacks(this);
        try {
            isShowing = false;
            // removeView throws if floatView was never attached, for instance when the overlay
            // permission was missing, so the call is wrapped in the try block.
            windowManager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
        Logger.d("悬浮窗服务停止-抢红包");
    }

    @Override
    public void onClick(View v) {
        try {
            // The whole switch sits in a try block, so an exception such as get(0) on an empty
            // list is only printed and the tap has no effect.
            switch (v.getId()) {
                case R.id.iv_close://打开状态点击事件
                    // Dismisses the unopened packet: the head entry is dropped without a request,
                    // then the next entry is shown or the service stops.
                    if (StringUtils.isNotFastClick()) {
                        if (NewRoomManager.getInstance().mRedPackageBeanList.size() > 0) {
                            NewRoomManager.getInstance().mRedPackageBeanList.remove(0);
                        }
                        if (NewRoomManager.getInstance().mRedPackageBeanList.size() > 0) {
                            showQing();
                        } else {
                            floatView.setVisibility(View.GONE);
                            stopMySelf();
                        }
                    }
                    break;
                case R.id.iv_confirm:
                case R.id.iv_close_result://抢红包之后的点击事件
                    // No entry is removed here, because redPackageSuccess already dropped the
                    // robbed one, so the list head is the next unseen packet.
                    if (StringUtils.isNotFastClick()) {
                        rl_result.setVisibility(View.GONE);
                        // Hidden first; showQing makes the view visible again when more packets
                        // remain.
                        floatView.setVisibility(View.GONE);
                        if (NewRoomManager.getInstance().mRedPackageBeanList.size() > 0) {
                            showQing();
                        } else {
                            floatView.setVisibility(View.GONE);
                            stopMySelf();
                        }
                    }
                    break;
                //抢红包点击事件
                case R.id.iv_ok:
                    if (StringUtils.isNotFastClick()) {
                        // The head entry stays in the list until a successful response reaches
                        // redPackageSuccess; on failure only a toast appears and the same packet
                        // can be tried again.
                        roomRobRedPackage(NewRoomManager.getInstance().mRedPackageBeanList.get(0).getRedPacketNo());
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void roomRobRedPackage(String redPacketNo) {
        // The body carries userId as a number together with the packet number; both callbacks post
        // to mHandler so that the view work runs on the main thread.
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        object.addProperty("redPacketNo", redPacketNo);
        HttpUtil.doPost("https://api.example/voiceApi/redPacket/v3/doRob", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomRedPackage bean = (HttpResponseRoomRedPackage) JsonUtil.getBean(result, HttpResponseRoomRedPackage.class);
                        redPackageSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    public void redPackageSuccess(HttpResponseRoomRedPackage httpResponseRoomRedPackage) {
        rl_open.setVisibility(View.GONE);
        rl_result.setVisibility(View.VISIBLE);
        // A null data object fails the first check without dereferencing dataBean and falls to the
        // failure branch; an amount of 0 counts as a miss too, while any user info is still shown.
        RoomRobRedPackageBean.DataBean dataBean = httpResponseRoomRedPackage.getDataBean();
        //根据抢到的红包数赋值
        if (httpResponseRoomRedPackage.getDataBean() != null && dataBean.getRedPacketAmount() != 0) {//抢到了红包
            if (dataBean.getUserInfo() != null) {
                mTvName.setText(dataBean.getUserInfo().nickName);
                ImageLoad.loadImageCircle(mContext, dataBean.getUserInfo().thumbIconUrl, mIvIcon);
            }
            mLlFail.setVisibility(View.GONE);
            mLlNumber.setVisibility(View.VISIBLE);
            // The amount is shown as a plain number string, so 25 becomes "25".
            mTvGoldNumber.setText(dataBean.getRedPacketAmount() + "");
        } else {//没抢到红包
            if (dataBean != null && dataBean.getUserInfo() != null) {
                mTvName.setText(dataBean.getUserInfo().nickName);
                ImageLoad.loadImageCircle(mContext, dataBean.getUserInfo().thumbIconUrl, mIvIcon);
            }
            mLlFail.setVisibility(View.VISIBLE);
            mLlNumber.setVisibility(View.GONE);
        }

        //红包类型
        if (dataBean != null) {
            // A method value of 1 picks the global icon; any other value picks the room icon.
            iv_type_result.setImageResource(dataBean.getRedPacketMethod() == 1 ? R.mipmap.redpacket_type_global : R.mipmap.redpacket_type_room);
        }

        //点击之后删除列表，进行下一个红包请求
        if (NewRoomManager.getInstance().mRedPackageBeanList.size() > 0) {
            NewRoomManager.getInstance().mRedPackageBeanList.remove(0);
        }


    }


    /**
     * Reads entry 0, so the list must not be empty; it resets the overlay to the unopened card
     * each time.
     */
    private void showQing() {
        rl_open.setVisibility(View.VISIBLE);
        floatView.setVisibility(View.VISIBLE);
        rl_result.setVisibility(View.GONE);
        bean = NewRoomManager.getInstance().mRedPackageBeanList.get(0);
        ImageLoad.loadImageCircle(getApplicationContext(), bean.getSendIconURL(), iv_head);
        // Names longer than five characters are cut, so "ABCDEFG" shows as "ABCDE...", while
        // "ABCDE" is kept as it is.
        String name = bean.getSendNickName().length() > 5 ? bean.getSendNickName().substring(0, 5) + "..." : bean.getSendNickName();
        tv_nickname.setText(name);
        iv_type.setImageResource(bean.getRpMethod() == 1 ? R.mipmap.redpacket_type_global : R.mipmap.redpacket_type_room);
        // A null or empty greeting falls back to the default blessing text.
        String mRedPacketText = TextUtils.isEmpty(bean.getRedPacketText()) ? "恭喜发财，大吉大利" : bean.getRedPacketText();
        tv_redpackage_text.setText(mRedPacketText);
    }


    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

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

    @Override
    public void onActivityStopped(Activity activity) {
        // Runs for every stopped activity; while another activity of the app is still in the
        // foreground, the overlay stays.
        if (!isAppOnForeground()) {
            floatView.setVisibility(View.GONE);
            stopMySelf();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }


    /**
     * 程序是否在前台运行
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // A null process list counts as background. Only the process named exactly like the
        // package matches, and only at IMPORTANCE_FOREGROUND, so a visible but lower-importance
        // state returns false.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    //关闭窗口
    private void stopMySelf() {
        // isShowing is cleared at once, while stopService runs 200 ms later through a Handler on
        // the calling thread's looper; onDestroy then removes the overlay.
        isShowing = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(getApplicationContext(), RoomRedPackQiangService.class);
                stopService(mIntent);
            }
        }, 200);

    }
}
