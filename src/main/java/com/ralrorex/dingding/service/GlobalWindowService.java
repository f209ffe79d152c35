/*
 * Shows server-wide notification banners in an overlay window drawn above other apps, one gift
 * animation per start command, with the animation JSON passed under the VIEW_DATA extra. onCreate
 * builds the window parameters and inflates the banner once. Each onStartCommand attaches the
 * banner if it is not attached yet, shows it only while the app process is in the foreground,
 * appends a fresh GlobalAnimationView and plays the parsed animation; when it ends, the view is
 * removed and ShowGlobalNextEvent is posted. A tap on the banner runs a join chain: socket check,
 * an optional confirm dialog when the user is in a game, a base-info request, an optional password
 * dialog, a room-in request, then RoomActivity starts and the service stops itself. The gameId and
 * dialog fields carry state between these steps.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.PasswordUnderLineEditText;
import com.ralrorex.dingding.custom_view.view.impl.animation.GlobalAnimationView;
import com.ralrorex.dingding.event.EndAnimationEvent;
import com.ralrorex.dingding.event.FinishRoomEvent;
import com.ralrorex.dingding.event.ShowGlobalNextEvent;
import com.ralrorex.dingding.model.bean.room.RoomBase;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomBase;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 全服通知
 */
public class GlobalWindowService extends Service implements View.OnClickListener, Application.ActivityLifecycleCallbacks {
    private static final String TAG = "GlobalWindowService";

    //VIEW_DATA 礼物动画的json数据 key值
    public static final String VIEW_DATA = "gift";
    /**
     * Banner root view, inflated once in prepareView, attached to the WindowManager lazily in
     * onStartCommand and removed in onDestroy; its visibility is toggled by foreground checks and
     * EndAnimationEvent.
     */
    private View floatView;
    /**
     * One parameter object is shared by addView and updateViewLayout, so position changes made in
     * onStartCommand apply to the attached window.
     */
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    //mContext 上下文对象
    private Context mContext;

    /**
     * Replaced by a new instance on every start command, so the tap and animation-end callbacks
     * always refer to the most recently created view.
     */
    private GlobalAnimationView global_animation;
    /**
     * Container inside the banner that holds the animation views; each one is added in
     * initGlabelViews and removed when its animation ends.
     */
    private LinearLayout ll_content;

    /**
     * The service is only started, never bound, so no binder is returned.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The order matters: mContext must be set and the banner prepared before any onStartCommand
     * runs, because onStartCommand dereferences floatView without a null check.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("悬浮窗服务开始--全服通知");
        getApplication().registerActivityLifecycleCallbacks(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mContext = this;
        prepareView();
        // Registration is paired with the unregister call in onDestroy; without it,
        // endAnimationEvent would never be delivered.
        EventBus.getDefault().register(this);
    }

    /**
     * Hides the banner but keeps the window attached, so the next start command can show it again
     * by setting visibility to VISIBLE without a new addView.
     */
    @Subscribe
    public void endAnimationEvent(EndAnimationEvent endAnimationEvent) {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds overlay window parameters. On Android O and later the overlay type is
     * TYPE_APPLICATION_OVERLAY, and on older versions it is TYPE_SYSTEM_ALERT. Both require the
     * draw-over-other-apps permission that onStartCommand checks.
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
        //创建窗口的左上角坐标
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        // Places the banner 40 dp below the top edge; onStartCommand resets the same x and y
        // before each update.
        layoutParams.y = PXUtil.dip2px(40);
        //设置窗口宽高
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Inflated with no parent because the view becomes a top-level window whose size comes
        // from layoutParams, not from a parent layout.
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_global, null);
        inputPwdView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.input_pwd_view, null);
        ll_content = (LinearLayout) floatView.findViewById(R.id.ll_content);
    }

    /**
     * Appends a new 45 dp-high, full-width GlobalAnimationView to the container and wires its tap
     * callback. It runs on every start command, and the view is removed again in the animation-end
     * callback, so views do not pile up as long as each animation finishes.
     */
    private void initGlabelViews() {
        global_animation = new GlobalAnimationView(getApplicationContext());
        LinearLayout.LayoutParams layoutParamsNew = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PXUtil.dip2px(45 * 1.0f));
        ll_content.addView(global_animation, layoutParamsNew);
        global_animation.setCallback(new GlobalAnimationView.OnClick() {
            @Override
            public void attemptJoinRoom(int gameId) {
                // Moves the join logic onto the main looper, because it shows dialogs and starts
                // activities, which must happen on the main thread whichever thread calls the
                // callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // If the room socket is missing or closed, a reconnect is attempted when a
                        // socket object exists. The tap then does nothing more, so the user has to
                        // tap again once the socket is open.
                        if (WsManagerRoomAndChat.getInstance().ws == null || !WsManagerRoomAndChat.getInstance().ws.isOpen()) {
                            if (WsManagerRoomAndChat.getInstance().ws != null) {
                                WsManagerRoomAndChat.getInstance().ws.reconnect();
                            }
                        } else {
                            // The target is the current room: if the user is still inside it
                            // nothing happens, otherwise the room is reopened through jumpToRoom
                            // with no password and no network request. getRoomId must return
                            // non-null here because equals is called on it.
                            if (NewRoomManager.getInstance().getRoomId().equals(String.valueOf(gameId))) {
                                // 在当前房间不必重新请求接口,此时如果在房间
                                if (NewRoomManager.getInstance().isInRoom()) {
                                    return;
                                }
                                // 不在房间（藏起来了）也是直接跳转
                                jumpToRoom(gameId,"");
                                return;
                            }

                            // 是否在游戏中
                            if (TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId()) || NewRoomManager.getInstance().getCurrentRoomInfo().getIsGame() != 1) {
                                getBaseRoom(gameId);
                            } else {
                                // 提示用户是否要退出游戏进入房间
                                showConfirmDialog("跳转房间需要退出游戏?",gameId);

                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests the room's base info for the current user. On success it stores the room's gameId
     * in the field for enterRoom, then either asks for a password or enters directly. Both gameId
     * branches end in enterRoom with an empty password; only rooms with gameId 0 can trigger the
     * password prompt.
     */
    private void getBaseRoom(int roomId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", roomId);
        HttpUtil.doPost("https://voice.example/voiceApi/room/baseInfo", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Posts through the handler field so parsing and any dialog run on the thread the
                // service was created on, not on the network callback's thread.
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomBase httpResponseRoomBase = JsonUtil.getBean(result, HttpResponseRoomBase.class);
                        RoomBase roomBase = httpResponseRoomBase.getDataBean();
                        // Must be written before enterRoom is called, because enterRoom reads this
                        // field to decide whether to send gameId.
                        gameId = roomBase.gameId;
                        if (roomBase.gameId == 0) {
                            // The prompt is shown only for a locked room (isLock 1), with cached
                            // user info present, a user role other than 3 and a room role other
                            // than 2. If any of these fails, the room is entered without a
                            // password.
                            if (roomBase.isLock == 1 && UserCache.userInfo != null && UserCache.userInfo.getRole() != 3 && roomBase.role != 2) {
                                showInputPwdDialog(roomId);
                                return;
                            }
                            enterRoom(roomId, "");
                        } else {
                            enterRoom(roomId, "");
                        }
                    }
                });
            }

            @Override
            public void onFailure(String exceptionMessage) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(exceptionMessage);
                    }
                });
            }
        });
    }

    /**
     * Builds the password dialog from the application context. With no activity window to attach
     * to, the dialog needs an overlay window type, set before show(). The dialog is kept in a
     * field so jumpToRoom can dismiss it after a successful join.
     */
    private void showInputPwdDialog(int roomId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.input_pwd_view_service,null,false);
        builder.setView(view);
        dialog = builder.create();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
        input_pwd = (PasswordUnderLineEditText) view.findViewById(R.id.input_pwd);
        ok = (TextView) view.findViewById(R.id.ok);
        cancel = (TextView)  view.findViewById(R.id.cancel);
        tv_error = (TextView) view.findViewById(R.id.tv_error);
        iv_eye = (ImageView) view.findViewById(R.id.iv_eye);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A dimAmount of 0 removes the dark scrim behind the dialog; together with MATCH_PARENT
        // this shows only the transparent-background layout.
        params.dimAmount = 0f;
        window.setAttributes(params);
        input_pwd.setTextIndexChangeListener(new PasswordUnderLineEditText.TextIndexChangeListener() {
            @Override
            public void onTextFinish(String result) {

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = input_pwd.getText().toString();
                // Exactly six characters are required. Any other length only shows an error and
                // keeps the dialog open, e.g. "1234" → "请输入完整密码".
                if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
                    tv_error.setText("请输入完整密码");
                } else {
                    // The dialog stays open during the request; on failure a toast appears and the
                    // user can retry, and on success jumpToRoom dismisses it.
                    enterRoom(roomId, pwd);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the eye icon's selected state and redraws the current text with showDate,
                // passing the new state.
                boolean select = !iv_eye.isSelected();
                iv_eye.setSelected(select);
                String s = input_pwd.getText().toString();
                input_pwd.showDate(s, select);
            }
        });
        // Opens the soft keyboard for the password field 200 ms after the dialog is shown rather
        // than immediately.
        Handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(getApplicationContext(), input_pwd);
            }
        }, 200);
    }

    /**
     * Sends the room-in request. The password is added only when non-empty, and gameId only when
     * the field from the last base-info response is above zero; e.g. gameId 0 and password "" →
     * only userId and roomId are sent. Success continues to jumpToRoom with the same password;
     * failure shows the error in a toast.
     */
    private void enterRoom(int roomId, String password) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", roomId);
        if (!TextUtils.isEmpty(password)) {
            jsonObject.addProperty("password", password);
        }
        if (gameId > 0) {
            jsonObject.addProperty("gameId", gameId);
        }
        HttpUtil.doPost("https://voice.example/voiceApi/room/in", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        jumpToRoom(roomId, password);
                    }
                });
            }

            @Override
            public void onFailure(String exceptionMessage) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(exceptionMessage);
                    }
                });
            }
        });
    }
    /**
     * Saves room_id in preferences, then decides whether this is a return to the current room
     * (back = true). If not, and the manager reports a live room, that room is closed first:
     * FinishRoomEvent if the user is inside it, otherwise quitRoom. RoomActivity starts 800 ms
     * later with roomId and back extras. Example: current room "12", target 12 → back is true and
     * nothing is quit.
     */
    private void jumpToRoom(int roomId, String pwd) {

        Handler.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferenceUtils.getInstance(mContext).put("room_id", roomId);
                boolean back = false;
                // 目标房间即当前房间
                if (NewRoomManager.getInstance().getRoomId().equals(String.valueOf(roomId))) {
                    back = true;
                }
                if (!back&&NewRoomManager.getInstance().isLive()) {
                    if (NewRoomManager.getInstance().isInRoom()) {
                        EventBus.getDefault().post(new FinishRoomEvent());
                    } else {
                        NewRoomManager.getInstance().quitRoom();
                    }
                }
                Intent intent = new Intent(mContext, RoomActivity.class);
                intent.putExtra("roomId", roomId);
                intent.putExtra("back",back);
                Handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // FLAG_ACTIVITY_NEW_TASK is required because mContext is the service, not
                        // an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        // A non-empty password means the password dialog led here, so only that
                        // path dismisses the dialog.
                        if (!TextUtils.isEmpty(pwd)) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        // Stopping the service runs onDestroy, which removes the banner window and
                        // unregisters the listeners.
                        stopSelf();
                    }
                }, 800);
            }
        });
    }

    // 目标房间的游戏id
    long gameId;

    /**
     * Handles one notification. A null intent does nothing. The banner is attached only while it
     * has no parent, and on Android M and later only if overlay permission is granted; otherwise
     * it stays detached and the parent check below skips the layout update. The animation is still
     * created and played in that case.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String giftVo = intent.getStringExtra(VIEW_DATA);
            if (floatView.getParent() == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this)) {
                        windowManager.addView(floatView, layoutParams);
                    }
                } else {
                    windowManager.addView(floatView, layoutParams);
                }
            }
            layoutParams.x = 0;
            layoutParams.y = PXUtil.dip2px(40);
            if (floatView.getParent() != null) {
                windowManager.updateViewLayout(floatView, layoutParams);
            }
            floatView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            // Visibility follows the process's foreground state at the moment each notification
            // arrives. onActivityStopped can hide it later, and only the next start command can
            // show it again.
            boolean appOnForegroundMe = isAppOnForeground();
            if (appOnForegroundMe) {
                floatView.setVisibility(View.VISIBLE);
            } else {
                floatView.setVisibility(View.GONE);
            }
            initGlabelViews();
           // giftVo is whatever the caller put under VIEW_DATA; this path does no null check of
           // its own before parsing.
           PresentAnimationInfo bean = JsonUtil.getBean(giftVo, PresentAnimationInfo.class);
            global_animation.showAnimation(bean);
            global_animation.setAnimationCallback(new GlobalAnimationView.AnimationCallback() {
                @Override
                public void onAnimationEnd() {
                    // Removing the finished view keeps the container from growing across
                    // notifications. The posted event is the signal that another banner may be
                    // sent.
                    ll_content.removeView(global_animation);
                    EventBus.getDefault().post(new ShowGlobalNextEvent());
                }
            });

        }
        // Keeps the default return value of Service, under which the system may restart the
        // service with a null intent; that is why the null check above exists.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // removeView throws if the banner was never attached, e.g. when overlay permission was
        // missing, so the call is wrapped to let shutdown continue.
        try {
            windowManager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Undoes both registrations made in onCreate so the destroyed service receives no more
        // events or lifecycle callbacks.
        EventBus.getDefault().unregister(this);
        getApplication().unregisterActivityLifecycleCallbacks(this);
        super.onDestroy();
        Logger.d("悬浮窗服务停止--全服通知");
    }


    @Override
    public void onClick(View v) {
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
     * When an activity stops and the app process is no longer in the foreground, the banner is
     * hidden. This callback never shows it again.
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
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * 判断app是否处于前台状态。
     * 前台状态下才弹出此悬浮窗
     */
    public boolean isAppOnForeground() {
        // Scans the running processes for one whose name equals this package and whose importance
        // is IMPORTANCE_FOREGROUND. A null process list counts as not in the foreground.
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



    //输入密码框
    private View inputPwdView;

    /**
     * Holds the password dialog so jumpToRoom can dismiss it. The confirm dialog uses its own
     * local variable and is not stored here.
     */
    private AlertDialog dialog;
    private PasswordUnderLineEditText input_pwd;
    private TextView ok;
    private TextView cancel;
    private TextView tv_error;
    private ImageView iv_eye;
    /**
     * Created when the service is constructed and tied to that thread's looper. Because the field
     * name hides the class name, every Handler.post and Handler.postDelayed call in this class
     * goes through this instance.
     */
    private Handler Handler = new Handler();


    /**
     * Shows an overlay confirm dialog with the given text. Pressing ok starts getBaseRoom for the
     * id passed in, which is the banner's gameId, and closes the dialog. The current game is left
     * later, in jumpToRoom. Cancel only closes the dialog.
     */
    private void showConfirmDialog(String info, int roomId){
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.confirm_no_title_dialog_service,null,false);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
        TextView tv_confirm_info = (TextView) view.findViewById(R.id.tv_confirm_info);
        TextView tv_confirm_ok = (TextView) view.findViewById(R.id.tv_confirm_ok);
        TextView tv_confirm_cancel = (TextView) view.findViewById(R.id.tv_confirm_cancel);
        tv_confirm_info.setText(info);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0f;
        window.setAttributes(params);
        tv_confirm_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseRoom(roomId);
                dialog.dismiss();
            }
        });
        tv_confirm_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
