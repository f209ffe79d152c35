/*
 * Builds the window once in onCreate and reuses it. Each show start refreshes the name and cover
 * from NewRoomManager's current room and attaches the window if it is not attached yet. Each hide
 * start only makes it invisible, and onDestroy detaches it. Any command other than "hide",
 * including none, counts as show.
 */
package com.ralrorex.dingding.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.bean.RoomInfoBean;

/**
 * Keeps a live voice room on screen as a small floating window while the user is outside the
 * room: "command" "show" shows it with the room's cover and name, "hide" hides it. A tap goes
 * back into the room, the close button leaves the room. hasDestroy is true while the service is
 * not running, so the main screen knows to start it again.
 */
public class RoomFloatService extends Service implements View.OnClickListener {
    /**
     * Static, so its value is shared across the process and reads true before the first onCreate;
     * onCreate sets it false and onDestroy sets it back to true.
     */
    public static boolean hasDestroy = true;
    private View floatView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("悬浮窗服务启动--语音房");
        hasDestroy = false;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The view and params are prepared once here. onStartCommand relies on floatView and
        // layoutParams already existing, which holds because the system calls onCreate before the
        // first onStartCommand.
        setFloatRoomViewParam();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setFloatRoomViewParam() {
        // Inflated with a null parent because the view gets its own window through WindowManager
        // instead of sitting in a layout.
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.room_float_window, null);
        floatView.findViewById(R.id.ll_room).setOnClickListener(this);
        floatView.findViewById(R.id.iv_close).setOnClickListener(this);

        layoutParams = new WindowManager.LayoutParams();
        // Android O and later require TYPE_APPLICATION_OVERLAY for windows an app draws over
        // others; older versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // A translucent pixel format lets transparent parts of the layout show what lies beneath
        // instead of drawing as opaque.
        layoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE sends key input, such as the back key, to the window underneath,
        // while taps on the float still reach its buttons.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With gravity TOP|END, x and y are offsets from the top-right corner, so x 0 sits against
        // the right edge. For example, if getStatusHeight returns 72 px and dip2px(120) returns
        // 360 px, y is 432 px.
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        layoutParams.x = 0;
        layoutParams.y = ScreenUtils.getStatusHeight(this) + PXUtil.dip2px(120);
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Only the exact string "hide" hides the window; a null command or any other value
            // goes to the show branch.
            if ("hide".equals(intent.getStringExtra("command"))) {
                // Hiding keeps the view attached, so a later show only makes it visible again,
                // without another addView.
                floatView.setVisibility(View.GONE);
            } else {
                RoomInfoBean info = NewRoomManager.getInstance().getCurrentRoomInfo();
                // With no current room, the window still appears but keeps the name and cover from
                // the last show, or the layout's defaults.
                if (info != null) {
                    ((TextView) floatView.findViewById(R.id.tv_name)).setText(info.getName());
                    // An empty cover url leaves the previous image in place rather than clearing
                    // it.
                    if (!TextUtils.isEmpty(info.getCoverUrl())) {
                        ImageLoad.loadImage(this, info.getCoverUrl(), (ImageView) floatView.findViewById(R.id.iv_cover));
                    }
                }
                floatView.setVisibility(View.VISIBLE);
                // Without overlay permission (M and later) the window is not attached.
                if (floatView.getParent() == null
                        && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this))) {
                    // getParent() is non-null once the view is attached, so repeated show starts
                    // never add the same view twice, which WindowManager would reject with an
                    // exception.
                    windowManager.addView(floatView, layoutParams);
                }
            }
        }
        // The default onStartCommand returns a sticky mode, so after the process is killed the
        // system may restart the service with a null intent. The null check above then skips
        // everything, and the freshly built window stays unattached.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_room:
                if (!TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
                    MainActivity.showHovering = false;
                    // Back into the same room (as NewRoomManager.jumpToRoom does); a service has no
                    // task of its own to start it in.
                    Intent intent = new Intent(this, RoomActivity.class);
                    // The room id must be a decimal integer string here, since Integer.parseInt
                    // throws NumberFormatException otherwise.
                    intent.putExtra("roomId", Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
                    intent.putExtra("back", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                // The service stops after a tap even when no room id is set; its onDestroy then
                // removes the window.
                stopSelf();
                break;
            case R.id.iv_close:
                // Closing leaves the room through NewRoomManager first and then stops the service,
                // whose onDestroy removes the window; both branches clear
                // MainActivity.showHovering before stopping.
                NewRoomManager.getInstance().quitRoom();
                MainActivity.showHovering = false;
                stopSelf();
                break;
        }
    }

    @Override
    public void onDestroy() {
        try {
            // removeView throws if the view was never attached.
            windowManager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set only after the window has been removed and before super.onDestroy runs.
        hasDestroy = true;
        super.onDestroy();
        Logger.d("悬浮窗服务停止--语音房");
    }
}
