/*
 * Turns itself into a foreground service whose notification reopens a room, and stops itself on
 * request. onStartCommand dispatches on the intent action: a start action with roomId ≥ 1 posts
 * the notification and sets comeBack to 0, and a stop action removes it, stops the service and
 * sets comeBack to 1. A runnable on a static Handler alternates with the static stopRun flag.
 * While stopRun is false, a tick broadcasts WhiteReceiver.action, sets stopRun to true and
 * reschedules itself one second later. If stopRun is still true at the next tick, the cycle ends
 * and the foreground service is stopped when comeBack is 0.
 */
package com.ralrorex.dingding.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.receive.WhiteReceiver;
import com.module.tools.util.Logger;

public class WhiteService extends Service {
    /**
     * Starts at 1000 and is replaced with a random id on each foreground start.
     */
    private int FOREGROUND_ID = 1000;
    private static final String TAG_FOREGROUND_SERVICE = "WHITE_SERVICE";

    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";
    private static final String TAG = "WhiteService";

    @Override
    public void onCreate() {
        Log.i(TAG, "WhiteService->onCreate");
        super.onCreate();
    }

    /**
     * 0 after a start with a valid room, 1 after a stop; the runnable stops the service only when
     * it is 0.
     */
    int comeBack;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "WhiteService->onStartCommand");
        if (intent != null) {
            String action = intent.getAction();
            // Actions other than the two constants are ignored.
            switch (action) {
                case ACTION_START_FOREGROUND_SERVICE:
                    String roomName = intent.getStringExtra("roomName");
                    // The default of -1 makes a missing roomId fail the check below, so no
                    // notification is posted.
                    int roomId = intent.getIntExtra("roomId", -1);
                    if (roomId >= 1) {
                        startForegroundService(roomName, roomId);
                        comeBack = 0;
                    }
                    break;
                case ACTION_STOP_FOREGROUND_SERVICE:
                    stopForegroundService();
                    comeBack = 1;
                    break;
            }
        }
        // Returns the start mode of the base Service implementation.
        return super.onStartCommand(intent, flags, startId);
    }

    public void startForegroundService(String roomName, int roomId) {
        try {
            // Math.random() lies in [0,1), so the id is 1 to 100; e.g. 0.537 gives (int)54.7 = 54.
            FOREGROUND_ID = (int) (Math.random() * 100 + 1);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            //Android 8.0以上的系统，新建消息通道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //创建一个默认通道
                NotificationChannel defaultChannel = new NotificationChannel("default", "默认通知", NotificationManager.IMPORTANCE_HIGH);
                // The builder below uses the same "default" channel id.
                manager.createNotificationChannel(defaultChannel);
            }

            //通知提示
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default");
            //小图标
            builder.setSmallIcon(R.mipmap.ic_launcher);
            //标题
            builder.setContentTitle(roomName);
            //内容
            builder.setContentText("点击回到房间");
            //子内容
            builder.setContentInfo(getResources().getString(R.string.app_name));
            //时间
            builder.setWhen(System.currentTimeMillis());
            Intent backIntent = new Intent(this, RoomActivity.class);
            backIntent.putExtra("roomId", roomId);
            backIntent.putExtra("back", true);
            backIntent.putExtra("fromNoty", true);
            // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a later start
            // replaces its extras with the newest roomId.
            PendingIntent pi = PendingIntent.getActivity(this, 1, backIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pi);
            Notification notification = builder.build();
            //点击通知，自动消失
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            Log.i(TAG, "WhiteService->startForeground");
            //把当前service变为前台服务
            startForeground(FOREGROUND_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or posting the notification removes foreground state and
            // stops the service.
            stopForegroundService();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "WhiteService->onBind");
        // Binding always throws; only started use works.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    private void stopForegroundService() {
        Log.i(TAG, "WhiteService->stopForegroundService");
        try {
            // true also removes the notification.
            stopForeground(true);
            stopMySelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void stopMySelf() {
        stopService(new Intent(getApplicationContext(), WhiteService.class));
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "WhiteService->onDestroy");
        super.onDestroy();
    }

    /**
     * Static, so it is shared by every instance and outlives any one service.
     */
    static Handler mHandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Logger.d(TAG + " runnable==>stopRun = " + stopRun);
                // stopRun still true means nothing cleared it since the last broadcast, so the
                // cycle ends.
                if (stopRun) {
                    mHandler.removeCallbacks(runnable);
                    if (comeBack == 0) {
                        stopForegroundService();
                    }
                } else {
                    //发广播判断是否在房间
                    Intent intent = new Intent(WhiteReceiver.action);
                    // Sets stopRun before rescheduling; another component must reset it to false
                    // within one second to keep the cycle going.
                    sendBroadcast(intent);
                    stopRun = true;
                    mHandler.postDelayed(this, 1000);
                }
            } catch (Exception e) {
                stopForegroundService();
                Logger.d("startForeground===>runnable" + e.getMessage());
                e.printStackTrace();
            }
        }
    };
    /**
     * Public and static so code outside this service can reset it between ticks.
     */
    public static boolean stopRun = false;
}
