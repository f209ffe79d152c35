/*
 * Shows a full-screen overlay announcing the red packet at the head of NewRoomManager's
 * mRedPackageBeanFullList, with the sender's avatar, a shortened nickname and a countdown.
 * onStartCommand shows that head, or stops the service when the queue is empty. When the timer
 * ends or the close button is hit, the head is popped and the next packet is shown, until the
 * queue is empty. The confirm button hides the overlay and joins the packet's room: base info,
 * then an optional six-digit password dialog, then a join request, then RoomActivity is started
 * and the service stops. Leaving the foreground also stops it, and the noRemove flag decides
 * whether a finishing timer pops the queue.
 */
package com.ralrorex.dingding.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.PasswordUnderLineEditText;
import com.ralrorex.dingding.event.FinishRoomEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.RoomBase;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomBase;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.socket.SocketRoomRedPackageBean;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.utils.DateUtil;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.NoFastClickUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Works only as a started service, since onBind returns null. It listens to the lifecycle of the
 * application's activities so it can notice when the app goes to the background.
 */
public class RoomRedPackService extends Service implements View.OnClickListener, Application.ActivityLifecycleCallbacks {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    private TextView tv_ok, cancel;
    private ImageView tv_cancel;
    /**
     * When true, a finishing timer only stops the service and leaves the queue alone. Both buttons
     * and leaving the foreground set it. It is cleared only when the close button moves on to a
     * following packet.
     */
    boolean noRemove = false;
    private SocketRoomRedPackageBean bean;
    private ImageView iv_head;
    private TextView tv_nickname;
    private ImageView iv_type;
    private TextView tv_left;
    /**
     * Static, so its state can be checked without a reference to the service. It becomes true when
     * a packet is shown, and false in stopMySelf and onDestroy.
     */
    public static boolean isShowing = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("悬浮窗服务启动--全服红包");
        // Paired with the unregister call in onDestroy, so that the Application stops calling back
        // into the destroyed service.
        getApplication().registerActivityLifecycleCallbacks(this);

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        prepareView();
        // jumpToRoom later uses this as the context for startActivity; that is why it adds
        // FLAG_ACTIVITY_NEW_TASK, since a service has no task of its own.
        mContext = this;
    }

    private RelativeLayout rl_content;
    private ViewGroup.LayoutParams lp;

    @SuppressLint("ClickableViewAccessibility")
    private void prepareView() {
        layoutParams = new WindowManager.LayoutParams();
        //设置Window类型
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // The TYPE_TOAST value set above is always overwritten here: Android O and later allow
        // only TYPE_APPLICATION_OVERLAY for overlays, and older versions get TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        //悬浮窗口居中
        layoutParams.gravity = Gravity.CENTER;
        //设置x、y初始值
        layoutParams.x = 0;
        layoutParams.y = 0;
        //设置悬浮窗口长宽数据
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = ScreenUtils.getScreenHeight(this);

        //窗口的布局样式
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_room_red_packet_service, null);
        tv_ok = floatView.findViewById(R.id.tv_ok);
        tv_cancel = floatView.findViewById(R.id.iv_close);
        iv_head = floatView.findViewById(R.id.iv_head);
        tv_nickname = floatView.findViewById(R.id.tv_nickname);
        iv_type = floatView.findViewById(R.id.iv_type);
        tv_left = floatView.findViewById(R.id.tv_left);
        rl_content = floatView.findViewById(R.id.rl_content);

        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        lp = rl_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getApplicationContext());
        // The card is as wide as the screen, and its height is the width minus 80 dp, scaled by
        // 1038/879. Example: on a 1080 px screen at density 3, (1080 - 240) * 1038 / 879 = 991.9,
        // which the cast cuts to 991 px.
        lp.height = (int) ((ScreenUtils.getScreenWidth(getApplicationContext()) - PXUtil.dip2px(80.0F)) * 1038.0 / 879.0);
        rl_content.setLayoutParams(lp);
    }

    /**
     * A null intent does nothing. Every start with a non-empty queue reads the head again and
     * restarts the timer, so a repeated start shows the same packet again with a fresh countdown.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() == 0) {
                stopMySelf();
            } else {
                isShowing = true;
                setViewData();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void setViewData() {
        // Reads the head without removing it; only onFinish and the close button remove it.
        // Callers check that the list is non-empty before getting here.
        bean = NewRoomManager.getInstance().mRedPackageBeanFullList.get(0);
        ImageLoad.loadImageCircle(getApplicationContext(), bean.getSendIconURL(), iv_head);
        String nickname = bean.getSendNickName();
        // Nicknames longer than five characters are cut. Example: "abcdefg" becomes "abcde...",
        // while "abcde" stays as it is.
        if (bean.getSendNickName().length() > 5) {
            nickname = bean.getSendNickName().substring(0, 5) + "...";
        }
        tv_nickname.setText(nickname);

        //添加悬浮窗口
        if (floatView.getParent() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    windowManager.addView(floatView, layoutParams);
                }
            } else {
                windowManager.addView(floatView, layoutParams);
            }
        }
        // Pushed to the window only when the view is attached, because updateViewLayout on a view
        // that was never added throws.
        layoutParams.x = ScreenUtils.getScreenWidth(this);
        if (floatView.getParent() != null) {
            windowManager.updateViewLayout(floatView, layoutParams);
        }
        floatView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        //判断app是否在前台,如果在前台就显示红包图标,不在前台就隐藏红包图标
        if (isAppOnForeground()) {
            floatView.setVisibility(View.VISIBLE);
        } else {
            floatView.setVisibility(View.GONE);
        }
        showCountTimer();
    }

    CountDownTimer countDownTimer;

    /**
     * Only one timer exists at a time, since any earlier one is cancelled first.
     */
    private void showCountTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        Logger.e("time==>System.currentTimeMillis()->" + System.currentTimeMillis() + "->getReceiverTime" + bean.getReceiverTime()
                + "," + (System.currentTimeMillis() - bean.getReceiverTime()));
        // 红包从收到起展示7秒
        countDownTimer = new CountDownTimer(7000L - (System.currentTimeMillis() - bean.getReceiverTime()), 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Formats the remaining milliseconds with the seconds pattern and appends "s"
                    // for the label.
                    String time = DateUtil.getStringByFormatHour3(millisUntilFinished, "ss");
                    tv_left.setText(time + "s");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                try {
                    // Nulling the field makes a later cancelCountTimer a no-op; setViewData below
                    // builds a new timer anyway.
                    if (countDownTimer != null) {
                        countDownTimer = null;
                    }
                    floatView.setVisibility(View.GONE);
                    // noRemove is set by a button click or by the app leaving the foreground. When
                    // it is set, the head of the queue has either already been removed or should
                    // stay, so a finishing timer only stops the service. Showing the next packet
                    // after a close clears it again.
                    if (!noRemove) {
                        // Pops the packet whose time ran out, then shows the next one, or stops
                        // the service when none is left.
                        if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
                            NewRoomManager.getInstance().mRedPackageBeanFullList.remove(0);
                            if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
                                setViewData();
                            } else {
                                stopMySelf();
                            }
                        } else {
                            stopMySelf();
                        }
                    } else {
                        stopMySelf();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Called before every path that moves on or stops, so a pending onFinish cannot pop a second
     * packet.
     */
    private void cancelCountTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void onDestroy() {
        getApplication().unregisterActivityLifecycleCallbacks(this);
        try {
            isShowing = false;
            // removeView throws when the view was never attached, for example without overlay
            // permission; the catch absorbs it so super.onDestroy still runs.
            windowManager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        Logger.d("悬浮窗服务停止-kickout");
    }

    @Override
    public void onClick(View v) {
        try {
            // Both actions run only when NoFastClickUtils.isFastClick returns true.
            if (v.getId() == R.id.tv_ok) {
                if (NoFastClickUtils.isFastClick()) {
                    // Confirm neither cancels the timer nor pops the head. Because noRemove is
                    // set, the timer's end just stops the service, and the packet stays at the
                    // head of the queue.
                    noRemove = true;
                    floatView.setVisibility(View.GONE);
                    // A room id that is not numeric makes parseInt throw; the outer catch absorbs
                    // it, and the overlay stays hidden.
                    attemptJoinRoom(Integer.parseInt(bean.getRoomId()));
                }
            } else if (v.getId() == R.id.iv_close) {
                if (NoFastClickUtils.isFastClick()) {
                    floatView.setVisibility(View.GONE);
                    // Set before popping, so that if the queue empties, a timer restarted
                    // elsewhere would not pop again. It is cleared just before the following
                    // packet is shown, so that packet's timer pops it normally.
                    noRemove = true;
                    cancelCountTimer();
                    if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
                        NewRoomManager.getInstance().mRedPackageBeanFullList.remove(0);
                        if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
                            noRemove = false;
                            setViewData();
                        } else {
                            stopMySelf();
                        }
                    } else {
                        stopMySelf();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the socket is open and this is the current room, the user is sent there directly without
     * a password, or nothing happens if they are already inside. For another room, the base info
     * is fetched first. If the socket exists but is closed, it only reconnects and no join is
     * tried. If there is no socket, nothing happens.
     */
    public void attemptJoinRoom(int id) {
        // ws已连接时: 与当前房间号一致则直接进入RoomActivity, 否则先请求房间信息
        // ws未连接时: 重连
        final Handler mHandler = new Handler(Looper.getMainLooper());
        final int roomId = id;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (WsManagerRoomAndChat.getInstance().ws != null && WsManagerRoomAndChat.getInstance().ws.isOpen()) {
                    if (NewRoomManager.getInstance().getRoomId().equals(String.valueOf(id))) {
                        if (NewRoomManager.getInstance().isInRoom()) {
                            return;
                        }
                        jumpToRoom(roomId, "");
                    } else {
                        // The other packet service, if it is showing, is stopped 200 ms later,
                        // while the base-info request goes out right away.
                        if (RoomRedPackQiangService.isShowing) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent2 = new Intent(getApplicationContext(), RoomRedPackQiangService.class);
                                    stopService(intent2);
                                }
                            }, 200);
                        }
                        getBaseRoom(roomId);
                    }
                } else if (WsManagerRoomAndChat.getInstance().ws != null) {
                    WsManagerRoomAndChat.getInstance().ws.reconnect();
                }
            }
        });
    }

    private AlertDialog dialog;
    private PasswordUnderLineEditText input_pwd;
    private TextView ok;
    private TextView tv_error;
    private ImageView iv_eye;
    /**
     * Created when the service is constructed, on the main thread, so network callbacks posted
     * through it update views on that thread.
     */
    private Handler Handler = new Handler();

    /**
     * Fetches the room's base info to learn whether a password must be asked for before joining.
     */
    private void getBaseRoom(int id) {
        final int roomId = id;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("roomId", roomId);
        HttpUtil.doPost("https://voice.example/voiceApi/room/baseInfo", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {

                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomBase response = JsonUtil.getBean(result, HttpResponseRoomBase.class);
                        RoomBase model = response.getDataBean();

                        // Asks for a password only when the room is locked (isLock 1), user info
                        // is loaded, the user's role is not 3 and the room's role value is not 2.
                        // Example: isLock 1, user role 1, room role 0 gives the dialog. With
                        // isLock 0, or no user info, it joins with an empty password.
                        if (model.isLock == 1 && UserCache.userInfo != null && (UserCache.userInfo.getRole() != 3 && model.role != 2)) {
                            showInputPwdDialog(roomId);
                        } else {
                            enterRoom(roomId, "");
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * 密码输入框对话框
     */
    private void showInputPwdDialog(int id) {

        final int roomId = id;
        // The dialog is built on the application context. Showing it outside an activity needs the
        // overlay window types set below before show.
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.input_pwd_view_service, null, false);
        builder.setView(view);
        dialog = builder.create();
        final Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();

        input_pwd = view.findViewById(R.id.input_pwd);
        ok = (TextView) view.findViewById(R.id.ok);
        cancel = (TextView) view.findViewById(R.id.cancel);
        tv_error = view.findViewById(R.id.tv_error);
        iv_eye = view.findViewById(R.id.iv_eye);

        WindowManager.LayoutParams lp1 = window.getAttributes();
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp1.dimAmount = 0;//这个是设置window对应的dialog的灰度，0是全亮，1是全暗
        window.setAttributes(lp1);
        // The listener does nothing, so typing six digits does not submit; only the ok button
        // does.
        input_pwd.setTextIndexChangeListener(new PasswordUnderLineEditText.TextIndexChangeListener() {
            @Override
            public void onTextFinish(String text) {

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwd = input_pwd.getText().toString();
                // Accepts exactly six characters. Example: "12345" only shows the error text and
                // sends no request.
                if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
                    tv_error.setText("请输入完整密码");
                    return;
                }

                enterRoom(roomId, pwd);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the dialog closes. A timer still running for the packet keeps going, and
                // its end stops the service because noRemove is set.
                dialog.dismiss();
            }
        });
        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the eye's selected state and redraws the typed text according to it.
                iv_eye.setSelected(!iv_eye.isSelected());
                String text = input_pwd.getText().toString();
                input_pwd.showDate(text, iv_eye.isSelected());
            }
        });

        // Shows the keyboard 200 ms later, after the dialog window is on screen.
        Handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //显示输入法
                KeyboardUtil.showSoftInput(getApplicationContext(), input_pwd);
            }
        }, 200);


    }

    /**
     * 进入房间请求
     *
     * @param roomId 房间id
     */
    private void enterRoom(int roomId, String pwd) {
        // An empty password leaves the password property out of the request, which is how a room
        // without a lock is joined.
        final String password = pwd;
        final int id = roomId;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("roomId", roomId);
        if (!TextUtils.isEmpty(password)) {
            jsonObject.addProperty("password", password);
        }

        HttpUtil.doPost("https://voice.example/voiceApi/room/in", jsonObject.toString(), new BaseStringCallback() {

            @Override
            public void onSuccess(String beanResult) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The password is passed on so jumpToRoom can dismiss the dialog after a
                        // locked room is joined.
                        jumpToRoom(id, password);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed join is reported in the password dialog's error text, or as a
                        // toast when no dialog was created.
                        if (tv_error != null) {
                            tv_error.setText(message);
                        } else {
                            ToastUtil.show(message);
                        }
                    }
                });
            }
        });
    }


    private Context mContext;

    /**
     * 跳转到房间
     */
    private void jumpToRoom(int roomId, String pwd) {
        // The room id is saved to preferences first. A different room ends any live session: a
        // FinishRoomEvent is posted when the user is inside, and quitRoom is called otherwise. The
        // "back" extra tells RoomActivity whether it is the same room.
        final int roomIdJump = roomId;
        final String passwordJump = pwd;
        final Handler mHandler = new Handler(Looper.getMainLooper());

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferenceUtils.getInstance(mContext).put("room_id", roomIdJump);

                boolean isEqualId = false;
                // 当前房间Id和将要跳转的Id是否一致
                if (NewRoomManager.getInstance().getRoomId().equals(String.valueOf(roomIdJump))) {
                    isEqualId = true;
                }

                final Intent intent = new Intent(mContext, RoomActivity.class);
                intent.putExtra("roomId", roomIdJump);
                intent.putExtra("back", isEqualId);
                if (!isEqualId) {
                    if (NewRoomManager.getInstance().isLive()) {
                        if (NewRoomManager.getInstance().isInRoom()) {
                            EventBus.getDefault().post(new FinishRoomEvent());
                        } else {
                            NewRoomManager.getInstance().quitRoom();
                        }
                    }
                }
                // The activity starts 800 ms after the event or quit call above. Then the timer is
                // cancelled and the service stops, so this path always ends the service.
                Handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//加入flag,可以防止出现服务无法跳转的现象
                        mContext.startActivity(intent);

                        // 密码房如果输入完整处理dialog
                        if (!TextUtils.isEmpty(passwordJump)) {
                            // The dialog exists only on the password path, which is why it is
                            // dismissed only when a password was given.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }

                        cancelCountTimer();
                        stopMySelf();
                    }
                }, 800);


            }
        });
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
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
        // Checked each time any activity stops, and acts only when the process is no longer in the
        // foreground. The packet is kept in the queue, and the service stops.
        if (!isAppOnForeground()) {
            noRemove = true;
            cancelCountTimer();
            floatView.setVisibility(View.GONE);
            stopMySelf();
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * 停止服务
     */
    private void stopMySelf() {
        // isShowing is cleared at once, while the actual stop is posted 200 ms later. Repeated
        // calls post repeated stops, and a stopService for a service that is no longer running
        // finds nothing to stop.
        isShowing = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), RoomRedPackService.class);
                stopService(intent);
            }
        }, 200);
    }

    /**
     * 判断app 是否在前台
     */
    public boolean isAppOnForeground() {
        // Looks for a running process with this package name whose importance is
        // IMPORTANCE_FOREGROUND. When no process list is returned, the app counts as being in the
        // background.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        //获取正在运行的app进程的list
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            //importance 该进程是否处于前台
            //IMPORTANCE_FOREGROUND 在前台.
            //IMPORTANCE_BACKGROUND 在后台.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;

    }

}
