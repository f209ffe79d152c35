package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay identity verification SDK (com.alipay.mobile.android.verify.sdk), which
 * is not served by any registry. There is no Alipay verification here: every verification answers
 * not verified.
 */
public class ServiceFactory {

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    /**
     * The business code the server's certify request is made with (face verification).
     */
    public String getBizCode(Context context) {
        return "FACE";
    }

    /**
     * Ignores activity and params and opens no verification screen; the callback runs at once, on
     * the caller's thread.
     */
    public void startService(Activity activity, JSONObject params, ICallback callback) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        callback.onResponse(result);
    }
}
