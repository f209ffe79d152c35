/*
 * Wraps a real-time speech recognition service behind one shared client. create checks an
 * AsrOption, keeps a single static instance that holds the application context, and starts a named
 * HandlerThread whose looper backs the command object a. Each later call becomes a numbered
 * command passed to that object: 1 with the option on create, 2 with a SessionConfig on
 * startSession, 3 with a copy of the audio on postAudio, 4 on stopSession and 5 on destroy. The
 * instance methods report status 2301 while a is null, so create must run first, and destroy ends
 * the looper and clears a. setDebugLevel stores a level on the shared object
 * com.ishumei.smrtasr.a.b.a and, at 3 or lower, opens a timestamped log file under Downloads.
 */
package com.ishumei.smrtasr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.ishumei.smrtasr.a.e;
import com.ishumei.smrtasr.c.a;
import com.ishumei.smrtasr.c.b;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Executors;

/**
 * RTASR client.
 */
public class SmRtAsrClient {

    /**
     * RTASR option.
     */
    public static class AsrOption {

        public String a;

        /**
         * Application id carried by the option; it stays "default" unless setAppId replaces it,
         * and create does not check it.
         */
        public String b = "default";

        public String c;

        /**
         * Default WebSocket endpoint; setWsUrl ignores null or empty input, so this value survives
         * an empty override.
         */
        public String d = "wss://api-rtasr-sh.fengkongcloud.com/rtasr/v1/session";

        /**
         * Default HTTP endpoint; setHttpUrl accepts an empty value, and create then returns null.
         */
        public String e = "https://api-rtasr-sh.fengkongcloud.com/rtasr/v1/session";

        /**
         * Context of App.
         */
        public Context f;

        public String getAccessKey() {
            return c;
        }

        public String getAppId() {
            return b;
        }

        /**
         * Get the context of the App.
         *
         * @return Context
         */
        public Context getCtx() {
            return f;
        }

        public String getHttpUrl() {
            return e;
        }

        public String getOrganization() {
            return a;
        }

        public String getWsUrl() {
            return d;
        }

        public void setAccessKey(String accessKey) {
            this.c = accessKey;
        }

        public void setAppId(String appId) {
            this.b = appId;
        }

        public void setHttpUrl(String httpUrl) {
            this.e = httpUrl;
        }

        public void setOrganization(String organization) {
            this.a = organization;
        }

        public void setWsUrl(String wsUrl) {
            if (!TextUtils.isEmpty(wsUrl)) {
                this.d = wsUrl;
            }
        }
    }

    /**
     * Process-wide instance made by the first successful create and reused afterwards; every
     * instance method works through it rather than through this. It holds only the application
     * context from b_3.
     */
    @SuppressLint("StaticFieldLeak")

    public static SmRtAsrClient c;

    /**
     * Command object bound to the looper of sm-cmd-thread; null before create and after destroy,
     * which is the state the instance methods check.
     */
    public e a;

    /**
     * Application context, so the static instance does not hold on to an Activity.
     */
    public final Context b_3;

    public SmRtAsrClient(Context context) {
        this.b_3 = context.getApplicationContext();
    }

    /**
     * Create RTASR client.
     *
     * @param context      Context
     * @param asrOption    RTASR option
     * @return SmRtAsrClient
     */
    public synchronized static SmRtAsrClient create(Context context, AsrOption asrOption) {
        com.ishumei.smrtasr.a.b.a.d("create");
        boolean paramsIsok = true;
        if (context == null) {
            com.ishumei.smrtasr.a.b.a.c("2201, ctx is null");
            return null;
        }
        if (asrOption == null) {
            com.ishumei.smrtasr.a.b.a.c("2201, option is null");
            return null;
        }
        synchronized (SmRtAsrClient.class) {
            // Organization must be non-empty and one whitespace-free token: "ab cd" splits into
            // two parts and " ab" into an empty first part plus "ab", so both fail, while "ab "
            // passes because split drops trailing empty strings.
            if (TextUtils.isEmpty(asrOption.getOrganization()) || asrOption.getOrganization().split("\\s+").length != 1) {
                paramsIsok = false;
                com.ishumei.smrtasr.a.b.a.c("2201, option error: Organization is illegal.");
            } else if (TextUtils.isEmpty(asrOption.getHttpUrl())) {
                paramsIsok = false;
                com.ishumei.smrtasr.a.b.a.c("2201, option error: HttpUrl is empty.");
            } else if (TextUtils.isEmpty(asrOption.getWsUrl())) {
                paramsIsok = false;
                com.ishumei.smrtasr.a.b.a.c("2201, option error: WsUrl is empty.");
            }
        }
        if (!paramsIsok) {
            return null;
        }
        // Only the first create builds the instance, so its application context is kept even if
        // later calls pass a different Context.
        if (null == c) {
            c = new SmRtAsrClient(context);
        }
        // The option always receives the shared instance's application context, overwriting any
        // context the caller set in f.
        asrOption.f = c.b_3;
        // A new HandlerThread starts only when no command object exists, on first use or after
        // destroy cleared it; repeated create calls reuse the running thread.
        if (null == c.a) {
            HandlerThread executionThread = new HandlerThread("sm-cmd-thread");
            executionThread.start();
            c.a = new e(executionThread.getLooper());
        }
        // Every successful create, repeated ones included, sends command 1 with the checked
        // option.
        c.a.a(1, asrOption);
        return c;
    }

    /**
     * Set if enable debug
     *
     * @param enableDebug boolean
     */
    public static void setDebug(boolean enableDebug) {
        // true maps to level 3, the file-logging threshold in setDebugLevel; false maps to 4,
        // which shuts the log executor down.
        setDebugLevel(enableDebug ? 3 : 4);
    }

    /**
     * Set the debug level; at level 3 or lower the log is also written to a file in Downloads.
     *
     * @param debugLevel level of debug log.
     */
    public static void setDebugLevel(int debugLevel) {
        b logger = com.ishumei.smrtasr.a.b.a;
        // The level is stored before the try, so it takes effect even if opening the log file
        // fails and the Throwable is swallowed below.
        logger.b_3 = debugLevel;
        try {
            if (debugLevel <= 3) {
                logger.a = Executors.newFixedThreadPool(1, new a(logger));
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File logDir = new File(downloadDir, "smrtasrdir");
                Log.d("Smlog", "static initializer: " + logDir.exists() + "\uff0c " + logDir.mkdirs());
                if (logDir.exists() || logDir.mkdirs()) {
                    b.d = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
                    // The file name is the current time in the pattern yyyyMMdd_HHmmss_SSS plus
                    // .log, so each call at this level opens a new millisecond-stamped file.
                    File logFile = new File(logDir, b.d.format(new Date()) + ".log");
                    Log.d("Smlog", "static initializer: 2");
                    b.c = new FileWriter(logFile);
                }
            } else {
                // A level above 3 stops pending log tasks via shutdownNow and drops the executor.
                logger.a.shutdownNow();
                logger.a = null;
            }
        } catch (Throwable throwable) {
            Log.d("Smlog", "static initializer: ");
        }
    }

    /**
     * Destroy the object and free the memory.
     */
    public synchronized void destroy() {
        com.ishumei.smrtasr.a.b.a.d("destroy");
        // Nothing to do when create never ran or destroy already did.
        if (null == c.a) {
            return;
        }
        c.a.a(5, null);
        // quitSafely, available from API 18, lets messages already due be handled before the
        // looper stops; quit on older releases discards all pending messages instead.
        if (Build.VERSION.SDK_INT >= 18) {
            c.a.getLooper().quitSafely();
        } else {
            try {
                c.a.getLooper().quit();
            } catch (Throwable throwable) {
                // Ignore
            }
        }
        // Clearing a makes later postAudio, startSession and stopSession calls report 2301 and
        // lets the next create start a fresh thread.
        c.a = null;
    }

    /**
     * Get SDK version.
     *
     * @return SDK version
     */
    public String getSdkVersion() {
        return "1.1.0";
    }

    /**
     * Post audio data to RTASR server.
     *
     * @param data audio data.
     */
    public synchronized void postAudio(byte[] data) {
        com.ishumei.smrtasr.a.b.a.d("postAudio");
        // Null or zero-length buffers are rejected with code 2201 and never reach the command
        // object.
        if (data == null || (data.length == 0)) {
            com.ishumei.smrtasr.a.b.a.c("2201, post data is empty");
            return;
        }
        if (null != c.a) {
            // A copy is sent so the caller may reuse or overwrite its buffer as soon as this
            // returns.
            c.a.a(3, Arrays.copyOf(data, data.length));
        } else {
            com.ishumei.smrtasr.a.b.a.c("2301, postAudio status error");
        }
    }

    /**
     * Start a task session.
     *
     * @param sessionConfig Session config
     */
    public synchronized void startSession(SessionConfig sessionConfig) {
        com.ishumei.smrtasr.a.b.a.d("startSession");
        if (sessionConfig == null)
            {
        com.ishumei.smrtasr.a.b.a.c("2201, config is null");
        return;
        }
        // Starting a session needs a live command object; otherwise code 2301 is reported and the
        // config is dropped.
        if (null !=c.a) {
        c.a.a(2, sessionConfig);
        } else {
        com.ishumei.smrtasr.a.b.a.c("2301, startSession status error");
        }
        }

        /**
         * Stop current task session.
         */
        public synchronized void stopSession() {
        com.ishumei.smrtasr.a.b.a.d("stopSession");
        if (null != c.a) {
        c.a.a(4, null);
        } else {
        com.ishumei.smrtasr.a.b.a.c("2301, stopSession status error");
        }
    }
}
