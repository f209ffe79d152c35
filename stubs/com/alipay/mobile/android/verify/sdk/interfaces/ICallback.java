package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

/**
 * Stand-in for the Alipay identity verification SDK's result callback, which is not served by any
 * registry.
 */
public interface ICallback {
    void onResponse(Map<String, String> result);
}
