/*
 * Owns one process-wide WebSocket client and drives its connection. init() builds the client with
 * a user-id header and connects it. reconnect() queues attempts on the main looper, gated by
 * network availability, a non-zero UserCache.userId and a status other than CONNECTING.
 * keepHeader() starts a ten-second repeating task that calls initConnectSocket on an open client.
 * The fields ws, mStatus, reconnectCount and isRun are shared across these paths; callers set the
 * status to CONNECT_FAIL before reconnect() so a new attempt can be queued.
 */
package com.ralrorex.dingding.socketmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * 重连管理
 */
public class WsManagerRoomAndChat {

    private final String TAG = getClass().getSimpleName();
    private static WsManagerRoomAndChat mInstance;


    private static final String DEF_URL = "wss://chat.example/visit";
    private String url;

    /**
     * Bound to the main looper, so retries and the repeating task run on the UI thread whatever
     * thread calls in.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Counts attempts since the last reset. It picks the 100 ms or 3000 ms delay and triggers a
     * toast on every eighth attempt. It is reset by cancelReconnect and by the no-network and
     * no-user exits of reconnect().
     */
    private int reconnectCount = 0;
    /**
     * Set by the first run of mRunnable; after that keepHeader does nothing, so only one repeating
     * loop is started.
     */
    boolean isRun;
    public WebSocketRoomAndChatClient ws;
    long lastReconnect = 0;
    /**
     * Starts as null, which reconnect() treats like any non-CONNECTING status.
     */
    private WsRoomAndChatStatus mStatus;

    private WsManagerRoomAndChat() {
    }

    public static WsManagerRoomAndChat getInstance() {
        if (mInstance == null) {
            synchronized (WsManagerRoomAndChat.class) {
                if (mInstance == null) {
                    mInstance = new WsManagerRoomAndChat();
                }
            }
        }
        return mInstance;
    }


    /**
     * Does nothing once ws exists. The client is assigned to ws before connecting, so if the
     * connect throws, ws stays non-null and later init calls are no-ops. The exception is only
     * printed.
     */
    public void init() {
        if (ws == null) {
            //如果上次服务器地址为空则使用默认的
            try {
                url = DEF_URL;
                if (TextUtils.isEmpty("")) {
                    url = DEF_URL;
                }
                Map<String, String> map = new HashMap<>();
                String vt = SharedPreferenceUtil.getString("user_id");
                map.put("Xs_User_Id", vt);
                ws = new WebSocketRoomAndChatClient(BaseApplication.getInstance(), new URI(DEF_URL), map);

                ws.connectBlocking();
                setStatus(WsRoomAndChatStatus.CONNECTING);

                Logger.d(TAG+"第一次连接");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setStatus(WsRoomAndChatStatus status) {
        this.mStatus = status;
    }

    private WsRoomAndChatStatus getStatus() {
        return mStatus;
    }

    /**
     * 主动关闭
     */
    public void disconnect() {
        if (ws != null) {
            ws.close();
        }
    }

    /**
     * 断开重连
     */
    public void reconnect() {

        // Gives up without queuing anything; a later connectivity broadcast has to start
        // reconnecting again.
        if (!isNetConnect()) {
            reconnectCount = 0;
            Logger.d(TAG+ "重连失败网络不可用");
            return;
        }
        // With no user id yet, it re-calls itself every 1000 ms until one appears or the network
        // drops. These polls are anonymous runnables, so cancelReconnect cannot remove them.
        if (UserCache.userId == 0) {
            reconnectCount = 0;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reconnect();
                }
            }, 1000);
            return;
        }
        // Creates the client without connecting; the actual connect is done by mReconnectTask
        // through ws.reconnect().
        if (ws == null) {
            Map<String, String> map = new HashMap<>();
            String vt = SharedPreferenceUtil.getString("user_id");
            map.put("Xs_User_Id", vt);
            ws = new WebSocketRoomAndChatClient(BaseApplication.getInstance(), URI.create(DEF_URL), map);
        }

        // The CONNECTING guard keeps at most one attempt queued until some caller changes the
        // status again. For example, count 1 runs after 100 ms, count 2 after 3000 ms, and counts
        // 8 and 16 also show the toast.
        if (!ws.isOpen() && getStatus() != WsRoomAndChatStatus.CONNECTING && UserCache.userId != 0) {
            reconnectCount++;
            setStatus(WsRoomAndChatStatus.CONNECTING);
            Logger.e(TAG + "准备开始第" + reconnectCount + "次重连,重连间隔3000 -- url:" + url);
            NewRoomManager.getInstance().print("准备开始第" + reconnectCount + "次重连,重连间隔3000 -- url:" + url);
            if (reconnectCount == 1) {
                mHandler.postDelayed(mReconnectTask, 100);
            } else {
                mHandler.postDelayed(mReconnectTask, 3000);
            }
            if (reconnectCount % 8 == 0) {
                ToastUtil.show(TAG+"消息连接失败,请检查服务");
            }
        }


    }

    /**
     * Leaves mStatus untouched, so a caller wanting a new attempt must also move the status off
     * CONNECTING.
     */
    public void cancelReconnect() {
        reconnectCount = 0;
        mHandler.removeCallbacks(mReconnectTask);
    }

    private Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Skips the reconnect within 4500 ms of lastReconnect or when there is no
                // user. Errors are only printed.
                if (System.currentTimeMillis() - lastReconnect > 4500
                        && UserCache.userId != 0) {
                    Logger.e(TAG+ "reconnectBlocking==>");
                    // Uses the client's own reconnect and does not change mStatus here.
                    ws.reconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * 检查网络是否可用
     */
    private boolean isNetConnect() {

        // Counts as offline when the manager or the active network is null, or when the network is
        // not both connected and in state CONNECTED.
        ConnectivityManager connectivity = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removing before posting means repeated calls made before the first run still leave only one
     * pending start.
     */
    public void keepHeader() {
        if (!isRun) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 1000);
        }
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isRun = true;

            if (UserCache.userId != 0 && ws != null && ws.isOpen()) {
                ws.initConnectSocket();
            }

            // Reschedules unconditionally. The loop keeps going after disconnect() and only skips
            // the socket call while there is no user or no open client.
            mHandler.postDelayed(this, 10000);
        }
    };
}
