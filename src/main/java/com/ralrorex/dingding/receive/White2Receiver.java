/*
 * Listens for a custom broadcast action and, on a match, clears the static WhiteService.stopRun
 * flag, the only state this receiver touches; other actions are ignored.
 */
package com.ralrorex.dingding.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrorex.dingding.service.WhiteService;
import com.module.tools.util.Logger;

/**
 * Description 广播
 **/
public class White2Receiver extends BroadcastReceiver {

    private static final String TAG = "White2Receiver";

    /**
     * Public and non-final, so onReceive compares against whatever value the field holds when the
     * broadcast arrives.
     */
    public static String action = "android.intent.action.WHITETOBROCAST";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (action.equals(intent.getAction())) {
            WhiteService.stopRun = false;
            Logger.d("White2ReceiveronReceive==>" + "stopRun = false");
        }
    }


}
