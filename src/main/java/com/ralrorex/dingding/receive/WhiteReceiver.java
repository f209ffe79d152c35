/*
 * Handles a custom broadcast in which an int extra "exit" equal to 1 asks the app to quit. The
 * exit runs only when the receiving context is MainActivity, and afterwards the white_service
 * preference is saved as false.
 */
package com.ralrorex.dingding.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrorex.dingding.activity.MainActivity;
import com.module.tools.util.SharedPreferenceUtil;

/**
 * Description 广播
 **/
public class WhiteReceiver extends BroadcastReceiver {

    private static final String TAG = "WhiteReceiver";

    public static String action = "android.intent.action.WHITEBROCAST";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (action.equals(intent.getAction())) {
            // A missing extra reads as 0, so only an explicit 1 triggers the exit.
            int type = intent.getIntExtra("exit", 0);
            if (type == 1) {
                if (context instanceof MainActivity) {
                    ((MainActivity)context).exitApp();
                    SharedPreferenceUtil.saveBoolean("white_service", false);
                }
            }
        }
    }
}
