/*
 * Stand-in for the Shumei real-time ASR SDK (not served), com.ishumei.smrtasr.c.b: the SDK's logger
 * as SmRtAsrClient uses it. b_3 is the level (3 and lower also append each line to the log file c,
 * on the single-thread pool a, time-stamped with d); c(msg) logs an error, d(msg) a debug line.
 */
package com.ishumei.smrtasr.c;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;

public class b {
    public static FileWriter c;
    public static SimpleDateFormat d;
    public int b_3 = 4;
    public ExecutorService a;

    public void c(String msg) {
        write(Log.ERROR, msg);
    }

    public void d(String msg) {
        write(Log.DEBUG, msg);
    }

    private void write(int priority, final String msg) {
        Log.println(priority, "Smlog", msg);
        final FileWriter writer = c;
        ExecutorService pool = a;
        if (b_3 <= 3 && writer != null && pool != null) {
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        writer.write(d.format(new Date()) + " " + msg + "\n");
                        writer.flush();
                    } catch (IOException ignored) {
                    }
                }
            });
        }
    }
}
