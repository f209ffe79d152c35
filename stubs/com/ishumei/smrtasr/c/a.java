/*
 * Stand-in for the Shumei real-time ASR SDK (not served), com.ishumei.smrtasr.c.a: the thread
 * factory of the logger's file-writing pool (one daemon thread).
 */
package com.ishumei.smrtasr.c;

import java.util.concurrent.ThreadFactory;

public class a implements ThreadFactory {

    public a(b logger) {
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "sm-log");
        thread.setDaemon(true);
        return thread;
    }
}
