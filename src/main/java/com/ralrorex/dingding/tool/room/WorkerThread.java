/*
 * Runs the voice engine on its own looper thread so engine creation and channel calls happen on
 * one thread, in the order they were requested. Each public channel method first checks whether it
 * is already on this thread; if not, it packs its arguments into a Message for WorkerThreadHandler
 * and returns at once, and the handler calls the same method again on the worker thread. Callers
 * must start() the thread and waitForReady() first, because the handler and the engine exist only
 * once run() has set them up.
 */
package com.ralrorex.dingding.tool.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.module.tools.util.Logger;

import io.agora.rtc.RtcEngine;

/**
 * Thread that owns the voice engine: it creates the engine on start, then runs the channel calls
 * (join, leave) in order on its own looper. start() then waitForReady() before use; exit() ends
 * the looper and destroys the engine.
 */
public class WorkerThread extends Thread {
    /** Agora app id of the product (filled in for a release build). */
    private static final String AGORA_APP_ID = "YOUR_AGORA_APP_ID";

    /**
     * Message codes for WorkerThreadHandler; they only need to differ from one another.
     */
    private static final int ACTION_WORKER_THREAD_QUIT = 0x1010;
    private static final int ACTION_WORKER_JOIN_CHANNEL = 0x2010;
    private static final int ACTION_WORKER_LEAVE_CHANNEL = 0x2011;

    private final Context mContext;
    private final MyEngineEventHandler mEngineEventHandler;
    private final EngineConfig mEngineConfig;
    private RtcEngine mRtcEngine;
    private WorkerThreadHandler mWorkerHandler;
    /**
     * volatile so the flag set in run() on the worker thread is seen by waitForReady polling on
     * another thread.
     */
    private volatile boolean mReady;

    public WorkerThread(Context context) {
        // Keeps the application context, so the engine holds no reference to an activity.
        mContext = context.getApplicationContext();
        mEngineEventHandler = new MyEngineEventHandler();
        mEngineConfig = new EngineConfig();
    }

    /**
     * Static, with an explicit thread reference that exit() releases, so messages handled after
     * exit do nothing.
     */
    private static final class WorkerThreadHandler extends Handler {
        private WorkerThread mWorkerThread;

        WorkerThreadHandler(WorkerThread thread) {
            mWorkerThread = thread;
        }

        void release() {
            mWorkerThread = null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWorkerThread == null) {
                return;
            }
            switch (msg.what) {
                case ACTION_WORKER_THREAD_QUIT:
                    mWorkerThread.exit();
                    break;
                case ACTION_WORKER_JOIN_CHANNEL:
                    // Channel and token travel in obj as a two-element array and uid in arg1, as
                    // joinChannel packs them.
                    String[] data = (String[]) msg.obj;
                    mWorkerThread.joinChannel(data[0], data[1], msg.arg1);
                    break;
                case ACTION_WORKER_LEAVE_CHANNEL:
                    mWorkerThread.leaveChannel((String) msg.obj);
                    break;
            }
        }
    }

    /** Blocks until the thread has created the engine and can take calls. */
    public final void waitForReady() {
        // Polls every 20 ms; an interrupt is only printed and the loop keeps waiting.
        while (!mReady) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        // Looper.prepare must come before the handler is created, because the handler binds to the
        // looper of the thread that constructs it.
        Looper.prepare();
        mWorkerHandler = new WorkerThreadHandler(this);
        // The engine is created before mReady is set, so once waitForReady returns, getRtcEngine
        // is non-null.
        ensureRtcEngineReadyLock();
        mReady = true;
        Looper.loop();
    }

    /** Joins the voice channel as user uid, admitted by the token (from the server). */
    public final void joinChannel(final String channel, final String token, int uid) {
        // Called from another thread, the join is only queued, so returning does not mean the
        // channel was joined; success arrives later through onJoinChannelSuccess.
        if (Thread.currentThread() != this) {
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_JOIN_CHANNEL;
            envelop.obj = new String[]{channel, token};
            envelop.arg1 = uid;
            mWorkerHandler.sendMessage(envelop);
            return;
        }
        ensureRtcEngineReadyLock();
        int result = mRtcEngine.joinChannel(token, channel, "", uid);
        // Recorded whatever the result code, which is only logged.
        mEngineConfig.mChannel = channel;
        mEngineConfig.mUid = uid;
        Logger.d("joinChannel " + channel + " " + uid + " result " + result);
    }

    public final void leaveChannel(String channel) {
        if (Thread.currentThread() != this) {
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_LEAVE_CHANNEL;
            envelop.obj = channel;
            mWorkerHandler.sendMessage(envelop);
            return;
        }
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        // Clears the stored channel and uid even when there is no engine.
        mEngineConfig.reset();
        Logger.d("leaveChannel " + channel);
    }

    private RtcEngine ensureRtcEngineReadyLock() {
        // Creates the engine only once; later calls return the existing one with its settings.
        if (mRtcEngine == null) {
            try {
                mRtcEngine = RtcEngine.create(mContext, AGORA_APP_ID, mEngineEventHandler.mRtcEventHandler);
            } catch (Exception e) {
                throw new RuntimeException("voice engine could not start: " + e.getMessage(), e);
            }
            // 1: live broadcasting profile; everyone joins as audience (2) and a seat makes one a host.
            mRtcEngine.setChannelProfile(1);
            mEngineConfig.mClientRole = 2;
            mRtcEngine.setClientRole(2);
            // Speaker volumes every 300 ms for the talking rings on the seats.
            mRtcEngine.enableAudioVolumeIndication(300, 3, true);
        }
        return mRtcEngine;
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public MyEngineEventHandler eventHandler() {
        return mEngineEventHandler;
    }

    /** Ends the thread's looper and destroys the engine; call join() afterwards to wait for it. */
    public final void exit() {
        if (Thread.currentThread() != this) {
            mWorkerHandler.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
            return;
        }
        // Cleared first so a later waitForReady blocks rather than returning for a thread whose
        // engine is gone.
        mReady = false;
        if (mRtcEngine != null) {
            // RtcEngine.destroy is static and tears down the engine created by
            // ensureRtcEngineReadyLock.
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        Looper looper = Looper.myLooper();
        if (looper != null) {
            // Quitting ends Looper.loop(), which lets run() return and the thread finish.
            looper.quit();
        }
        // Released last, so any message still in the queue finds no thread reference and is
        // skipped.
        mWorkerHandler.release();
    }
}
