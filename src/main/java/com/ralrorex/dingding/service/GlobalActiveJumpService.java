/*
 * Shows a full-screen overlay over whatever is on screen, with a title and content taken from a
 * JSON extra, and on confirm either sends the user into a voice room or posts a jump event.
 * onCreate inflates the overlay once and registers for activity lifecycle callbacks. Each
 * onStartCommand attaches the overlay when overlay drawing is allowed, fills its text, and stops
 * the service when the data is missing or unparsable. Room entry runs attemptJoinRoom,
 * getBaseRoom, an optional password dialog, enterRoom, then jumpToRoom, returning to the main
 * thread through the shared Handler field. The gameId field is written by getBaseRoom and read by
 * enterRoom, so enterRoom relies on getBaseRoom having run first.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.Constant;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.PasswordUnderLineEditText;
import com.ralrorex.dingding.event.FinishRoomEvent;
import com.ralrorex.dingding.model.bean.main.ActiveJumpBean;
import com.ralrorex.dingding.model.bean.room.RoomBase;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomBase;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.NoFastClickUtils;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the overlay's two buttons and as an application-wide activity
 * lifecycle listener, so a single instance handles confirm and cancel taps and also shows or hides
 * the overlay as activities start and stop.
 */
public class GlobalActiveJumpService extends Service implements View.OnClickListener, Application.ActivityLifecycleCallbacks {


    private static final String TAG = "GlobalActiveJumpService";
    /**
     *悬浮窗控件
     * */
    private TextView tv_confirm_title;
    private TextView tv_confirm_info;
    private TextView tv_confirm_cancel;
    private TextView tv_confirm_ok;
    /**
     * Built once in prepareView, then reused by onStartCommand both to add floatView and to update
     * its position.
     */
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    /**
     * Inflated once per service instance; a null getParent() is how onStartCommand tells that it
     * is not attached yet, and onDestroy removes it.
     */
    private View floatView;
    /**
     * Intent extra key whose value is the JSON parsed into ActiveJumpBean; when it is absent, the
     * service stops itself.
     */
    public static final String COMMAND = "info";

    /**
     * Password dialog widgets, reassigned each time showInputPwdDialog runs and read by that
     * dialog's listeners.
     */
    private PasswordUnderLineEditText input_pwd;
    private TextView ok;
    private TextView cancel;
    private TextView tv_error;
    private ImageView iv_eye;
    /**
     * Holds the most recent password dialog, which jumpToRoom dismisses once a password entry has
     * led to a room launch.
     */
    private AlertDialog dialog;

    /**
     * Created while the service is constructed, which Android does on the main thread, so HTTP
     * callbacks post their UI work through it.
     */
    private Handler Handler = new android.os.Handler();

    /**
     * Set to the service itself and used to start RoomActivity and to reach shared preferences.
     */
    private Context mContext;
    /**
     * Replaced on every start command that carries data; onClick reads its jumpUrl.
     */
    private ActiveJumpBean bean;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("GlobalActiveJumpService悬浮窗服务启动");
        //注册Activity生命周期监听
        this.getApplication().registerActivityLifecycleCallbacks(this);
        windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));
        prepareView();
        mContext = this;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void prepareView() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        //Android 8.0悬浮窗口的变化
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;//设置图片格式，效果为背景透明
        // Only this flag is set, so the window remains focusable and touchable; at full screen
        // size it receives taps anywhere while visible.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        layoutParams.gravity = Gravity.CENTER | Gravity.CENTER_VERTICAL;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // Screen size is read once here, so the overlay keeps the size it had when the service was
        // created.
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = ScreenUtils.getScreenHeight(this);
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.confirm_title_dialog_service, null);
        tv_confirm_title = floatView.findViewById(R.id.tv_confirm_title);
        tv_confirm_info = floatView.findViewById(R.id.tv_confirm_info);
        tv_confirm_cancel = floatView.findViewById(R.id.tv_confirm_cancel);
        tv_confirm_ok = floatView.findViewById(R.id.tv_confirm_ok);
        // Both buttons lead into onClick, which tells them apart by view id.
        tv_confirm_ok.setOnClickListener(this);
        tv_confirm_cancel.setOnClickListener(this);

    }

    /**
     * Ends the service through stopService, which triggers onDestroy to remove the overlay and
     * unregister the callbacks.
     */
    public void stopMySelf(int delay) {
        Intent intent = new Intent(getApplicationContext(), GlobalActiveJumpService.class);
        stopService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the overlay and its text as they were.
        if (intent != null) {
            String str = intent.getStringExtra(COMMAND);
            // The view is added only once; on M and later it is added only with the draw-overlays
            // permission, and without that permission the steps below still run on a detached
            // view.
            if (floatView.getParent() == null) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(Settings.canDrawOverlays(this)) {
                        windowManager.addView(floatView, layoutParams);
                    }
                } else {
                    windowManager.addView(floatView, layoutParams);
                }
            }
            // Moves the window by the screen width from its gravity position; updateViewLayout
            // runs only when the view is attached, because it fails for views the window manager
            // does not hold.
            layoutParams.x = ScreenUtils.getScreenWidth(this);
            if (floatView.getParent() != null) {
                windowManager.updateViewLayout(floatView, layoutParams);
            }
            //计算控件的宽高
            floatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Shown only when this app's process is in the foreground; otherwise it stays hidden
            // until an activity start makes it visible.
            if (isAppOnForeground()) {
                floatView.setVisibility(View.VISIBLE);
            } else {
                floatView.setVisibility(View.GONE);
            }

            // A missing extra, or JsonUtil returning null, ends the service instead of leaving an
            // overlay with stale or empty text.
            if (str != null) {
                bean = JsonUtil.getBean(str, ActiveJumpBean.class);
                if (bean != null) {
                    tv_confirm_title.setText(bean.title);
                    tv_confirm_info.setText(bean.content);
                } else {
                    stopMySelf(100);
                }
            } else {
                stopMySelf(100);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        this.getApplication().unregisterActivityLifecycleCallbacks(this);
        try {
            // Wrapped in try because removeView throws when the view was never attached, for
            // example when the overlay permission was missing.
            windowManager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        Logger.d("GlobalActiveJumpService悬浮窗服务停止");
    }

    @Override
    public void onClick(View v) {
        // Acts only when NoFastClickUtils.isFastClick() returns true, and then stops the service
        // whether or not a jump was made.
        if (v.getId() == R.id.tv_confirm_ok) {
            if (NoFastClickUtils.isFastClick()) {
                if (!TextUtils.isEmpty(bean.jumpUrl)) {
                    // The text after "parameters=" must be JSON with a numeric roomId; for
                    // "…room/enter?parameters={"roomId":123}" roomId is 123. Malformed JSON only
                    // prints the exception, and no room is entered.
                    if (bean.jumpUrl.contains("hybrid/action/room/enter")) {
                        String parameters = bean.jumpUrl.split("parameters=")[1];
                        long roomId;
                        try {
                            roomId = new JSONObject(parameters).getLong("roomId");
                            attemptJoinRoom(roomId);
                            Logger.e("公共派对跳转==>" + roomId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (bean.jumpUrl.contains(Constant.SCHEME_APP)) {
                        EventBus.getDefault().post(new JumpEvent(bean.jumpUrl));
                    }
                }

                // attemptJoinRoom has only posted its work by this point, so the room flow runs on
                // the main looper after the stop request.
                stopMySelf(100);
            }
        } else if (v.getId() == R.id.tv_confirm_cancel) {
            // Cancel just closes the overlay, with the same isFastClick gate as confirm.
            if (NoFastClickUtils.isFastClick()) {
                stopMySelf(100);
            }
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Any activity start re-shows the overlay, even if onStartCommand hid it because the app
        // was in the background.
        floatView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When any activity stops and the app is no longer in the foreground, the overlay is
        // hidden so it does not float over other apps; an activity start shows it again.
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
     * Checks for a running process whose name equals the package name and whose importance is
     * IMPORTANCE_FOREGROUND; any other process of the app is not counted.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().
                getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as background, which hides the overlay.
        if (appProcesses == null)
            return false;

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
     * Decides on the main looper. With the room socket missing or closed, it only asks an existing
     * socket to reconnect, and no room is entered. For the room the user is already in it does
     * nothing; for that same room when not inside it jumps directly; otherwise it fetches base
     * info, first asking for confirmation if the current room is a game room.
     */
    public void attemptJoinRoom(long roomId) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (WsManagerRoomAndChat.getInstance().ws == null || !WsManagerRoomAndChat.getInstance().ws.isOpen()) {
                    if (WsManagerRoomAndChat.getInstance().ws != null) {
                        WsManagerRoomAndChat.getInstance().ws.reconnect();
                    }
                } else {
                    //已在同一房间
                    if (NewRoomManager.getInstance().getRoomId().equals(String.valueOf(roomId))) {
                        if (NewRoomManager.getInstance().isInRoom()) {
                        } else {
                            jumpToRoom(roomId, "");
                        }
                    } else {
                        if (!TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
                            // A current room with isGame equal to 1 requires confirmation in
                            // showConfirmDialog before switching.
                            if (NewRoomManager.getInstance().getCurrentRoomInfo().getIsGame() == 1) {
                                //当前房间不允许直接跳转房间
                                showConfirmDialog("跳转房间需要退出游戏?", roomId);
                            } else {
                                getBaseRoom(roomId);
                            }
                        } else {
                            getBaseRoom(roomId);
                        }

                    }
                }


            }
        });

    }


    /**
     * Set from the last base-info response and sent by enterRoom only when positive; it keeps its
     * value between calls.
     */
    long gameId = 0;

    /**
     * Posts userId and roomId and handles the reply on the main thread. A gameId of 0 marks a
     * normal room, where a locked room asks for a password unless the user's role is 3 or the room
     * role is 2. Rooms with a non-zero gameId skip the password.
     */
    private void getBaseRoom(long roomId) {
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", UserCache.userId);
        jo.addProperty("roomId", roomId);
        HttpUtil.doPost("https://voice.example/voiceApi/room/baseInfo", jo.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {

                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomBase httpResponseRoomBase = JsonUtil.getBean(result, HttpResponseRoomBase.class);
                        RoomBase roomBase = httpResponseRoomBase.getDataBean();
                        gameId = roomBase.gameId;
                        if (roomBase.gameId == 0) {
                            //校验密码
                            if (roomBase.isLock == 1 && UserCache.userInfo != null
                                    && UserCache.userInfo.getRole() != 3 && roomBase.role != 2) {
                                showInputPwdDialog(roomId);
                            } else {
                                enterRoom(roomId, "");
                            }
                        } else {
                            enterRoom(roomId, "");
                        }
                    }


                });
            }

            @Override
            public void onFailure(final String message) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The server's failure message is shown as a toast on the main thread, and
                        // no dialog opens.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    private void showInputPwdDialog(long roomId) {
        // Built on the application context with an overlay window type, because a service has no
        // activity window to attach a dialog to.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getApplicationContext());
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.input_pwd_view_service, null, false);
        builder.setView(dialogView);
        dialog = builder.create();
        Window window = dialog.getWindow();
        // Touching outside does not cancel the dialog; only the cancel button or a successful
        // entry closes it.
        dialog.setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setType(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            window.setType(android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
        input_pwd = dialogView.findViewById(R.id.input_pwd);
        ok = dialogView.findViewById(R.id.ok);
        cancel = dialogView.findViewById(R.id.cancel);
        tv_error = dialogView.findViewById(R.id.tv_error);
        iv_eye = dialogView.findViewById(R.id.iv_eye);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;     //宽度设置为整个屏幕的宽度
        // No dimming, so whatever is behind stays fully visible.
        p.dimAmount = 0.0f;
        window.setAttributes(p);     //设置生效
        // The finish callback is empty, so entry proceeds only through the ok button.
        input_pwd.setTextIndexChangeListener(new PasswordUnderLineEditText.TextIndexChangeListener() {
            @Override
            public void onTextFinish(String text) {
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = input_pwd.getText().toString();
                // Exactly six characters are required: "12345" shows the error text, and "123456"
                // calls enterRoom; the dialog stays open until jumpToRoom dismisses it.
                if (!TextUtils.isEmpty(pwd) && pwd.length() == 6) {
                    enterRoom(roomId, pwd);
                } else {
                    tv_error.setText("请输入完整密码");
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
                // Toggles the eye's selected state and passes the current text with the new state
                // to input_pwd.showDate.
                boolean isSelect = !iv_eye.isSelected();
                iv_eye.setSelected(isSelect);
                String pwd = input_pwd.getText().toString();
                input_pwd.showDate(pwd,isSelect);

            }
        });

        // Requested 200 ms after the dialog is shown, giving the new window a moment before the
        // keyboard targets input_pwd.
        Handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(GlobalActiveJumpService.this.getApplicationContext(), input_pwd);
            }
        }, 200);
    }


    /**
     * Sends the password only when it is non-empty and gameId only when it is positive; roomId 5
     * with an empty password and gameId 0 sends just userId and roomId. On failure a toast shows
     * and any password dialog stays open for another try.
     */
    private void enterRoom(long roomId, String pwd) {
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", UserCache.userId);
        jo.addProperty("roomId", roomId);
        if (!TextUtils.isEmpty(pwd)) {
            jo.addProperty("password", pwd);
        }
        if (gameId > 0) {
            jo.addProperty("gameId", gameId);
        }
        HttpUtil.doPost("https://voice.example/voiceApi/room/in", jo.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String s) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        jumpToRoom(roomId, pwd);
                    }
                });

            }

            @Override
            public void onFailure(final String message) {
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
     * Saves room_id, and when the target differs from the current room while the manager reports
     * live, leaves that room: it posts FinishRoomEvent if the room screen is open and quits
     * directly otherwise. RoomActivity then starts after an 800 ms delay on the shared Handler.
     */
    private void jumpToRoom(long roomId, String pwd) {
        Handler.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferenceUtils.getInstance(mContext).put("room_id", roomId);
                boolean isSameRoom = NewRoomManager.getInstance().getRoomId().equals(String.valueOf(roomId));
                if (!isSameRoom && NewRoomManager.getInstance().isLive()) {
                    if (NewRoomManager.getInstance().isInRoom()) {
                        EventBus.getDefault().post(new FinishRoomEvent());
                    } else {
                        NewRoomManager.getInstance().quitRoom();
                    }
                }
                Intent intent = new Intent(mContext, RoomActivity.class);
                // The id is narrowed to int, so ids beyond the int range wrap; 3000000000 becomes
                // -1294967296.
                intent.putExtra("roomId", (int) roomId);
                // back is true when re-entering the room the manager already holds.
                intent.putExtra("back", isSameRoom);

                Handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // NEW_TASK is required because a service context has no task for the
                        // activity to join.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        // The password dialog is dismissed only on the password path, where pwd is
                        // non-empty.
                        if (!TextUtils.isEmpty(pwd) && dialog != null) {
                            dialog.dismiss();
                        }
                        stopMySelf(100);
                    }
                }, 800);


            }
        });


    }

    /**
     * 提示弹框
     */
    private void showConfirmDialog(String info, long roomId) {
        // Uses its own local dialog instead of the dialog field, so jumpToRoom never dismisses it.
        // Confirming runs getBaseRoom for the target room and then closes the dialog; cancelling
        // only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getApplicationContext());
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.confirm_no_title_dialog_service, null, false);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setType(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            window.setType(android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
        // These locals shadow the overlay fields with the same names, so the overlay's own text is
        // left unchanged.
        TextView tv_confirm_info = dialogView.findViewById(R.id.tv_confirm_info);
        TextView tv_confirm_ok = dialogView.findViewById(R.id.tv_confirm_ok);
        TextView tv_confirm_cancel = dialogView.findViewById(R.id.tv_confirm_cancel);
        tv_confirm_info.setText(info);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;     //宽度设置为整个屏幕的宽度
        p.dimAmount = 0.0f;
        window.setAttributes(p);     //设置生效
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

    /**
     * Kept as fields so dismissLoadingDialog can stop the animation and close the dialog that
     * showLoadingDialog created.
     */
    AlertDialog loadingDialog;
    SVGAImageView svga;

    /**
     * Loading加载
     */
    private void showLoadingDialog() {
        // Set up like the other overlay dialogs; after show it plays loading/loading.svga from
        // assets into the SVGA view.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getApplicationContext());
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_loading, null, false);
        builder.setView(dialogView);
        loadingDialog = builder.create();
        Window window = loadingDialog.getWindow();
        loadingDialog.setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setType(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            window.setType(android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        loadingDialog.show();
        svga = dialogView.findViewById(R.id.svga);
        svga.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;     //宽度设置为整个屏幕的宽度
        p.dimAmount = 0.0f;
        window.setAttributes(p);     //设置生效
        MySVGAParser.getInstance().playSvgFromAssets("loading/loading.svga", svga);
    }

    private void dismissLoadingDialog() {
        // Does nothing if the loading dialog was never created; otherwise it stops the animation
        // before dismissing.
        if (loadingDialog != null) {
            if (svga != null) {
                svga.stopAnimation();
            }
            loadingDialog.dismiss();
        }
    }
}
