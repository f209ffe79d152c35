package com.unionpay;

import android.content.Context;

/**
 * Stand-in for the UnionPay payment plug-in launcher (com.unionpay.UPPayAssistEx), which is not
 * served by any registry. The UnionPay plug-in is not installed here: nothing is started and
 * nothing is paid.
 */
public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
