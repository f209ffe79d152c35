/*
 * Handles connectivity-change broadcasts. When the receiver was registered from MainActivity, it
 * first refreshes user info. If an active network is available, it checks two seconds later
 * whether the shared WebSocket client exists but is closed. In that case it drops any queued
 * reconnect task, marks the status failed and starts a fresh reconnect through the singleton
 * manager.
 */
package com.ralrorex.dingding.socketmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.base.BaseApplication;
import com.module.tools.util.Logger;

public class NetStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // Only a receiver registered from MainActivity refreshes user info; with any other
            // context it goes straight to the network check.
            if (context != null && context instanceof MainActivity) {
                //代表网络连接改变，不一定是suc
                ((MainActivity) context).getPresenter().getUserInfo();
            }
            ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                //去重连
                Logger.d("WsManager监听到可用网络切换,调用重连方法");
                //延迟两秒再判断是否需要重连
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (WsManagerRoomAndChat.getInstance().ws != null && !WsManagerRoomAndChat.getInstance().ws.isOpen()) {
                            if (info != null && info.isAvailable()) {
                                Logger.d("重连==>NetStatusReceiver");
                                // Besides removing the queued task, this resets the attempt count
                                // to zero, so the reconnect below takes the 100 ms first-attempt
                                // delay.
                                WsManagerRoomAndChat.getInstance().cancelReconnect();
                                // reconnect() queues nothing while the status is CONNECTING, so
                                // marking it failed first is what lets a new attempt be scheduled.
                                WsManagerRoomAndChat.getInstance().setStatus(WsRoomAndChatStatus.CONNECT_FAIL);
                                WsManagerRoomAndChat.getInstance().reconnect();
                            }
                        }

                    }
                }, 2000);
            }

        }

    }
}
