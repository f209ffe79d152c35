/*
 * Stand-in for the Shumei real-time ASR SDK (not served), com.ishumei.smrtasr.a.e: SmRtAsrClient's
 * command handler on its "sm-cmd-thread" (commands 1 option, 2 start session, 3 audio, 4 stop
 * session, 5 release). In the SDK it runs the recognition session with the Shumei server; this
 * plain stand-in has no recognition engine: it takes each command in order and only logs it.
 */
package com.ishumei.smrtasr.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class e extends Handler {

    public e(Looper looper) {
        super(looper);
    }

    public void a(int what, Object obj) {
        sendMessage(obtainMessage(what, obj));
    }

    @Override
    public void handleMessage(Message msg) {
        b.a.d("command " + msg.what + ": no ASR engine in this build");
    }
}
