/*
 * Adapts OkHttp's Callback to two abstract hooks: onSuccess with the raw response text, and
 * onFailure with a display-ready message chosen by the stored language and by connectivity.
 * onResponse accepts only HTTP 200 with a body, parses the envelope and branches on its business
 * code: 0 succeeds, 1010 triggers the global login-invalid handler, and anything else fails.
 * Transport errors, non-200 statuses and unparsable bodies are also sent to AppCrashReport.
 */
package com.module.tools.network;

import androidx.annotation.NonNull;

import com.module.tools.network.bean.BaseHttpResponse;
import com.module.tools.util.AppCrashReport;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 请求回调统一处理
 */

public abstract class BaseCallback implements Callback {

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        String language = SharedPreferenceUtil.getString("key_language");
        if (NetWorkUtil.isNetworkAvailable()) {
            // Messages are English unless the stored language contains "zh"; a reachable network
            // gets the retry hint, otherwise the connection-failed text.
            onFailure(language.contains("zh") ? "网络异常,稍后再试" : "The network is abnormal. Please try again later");
        } else {
            onFailure(language.contains("zh") ? "网络连接失败" : "Network connection failed");
        }
        AppCrashReport.reportNativeCrash(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (response.code() == 200 && response.body() != null) {
            // The body can be read only once, so it is kept in result and reused for parsing,
            // onSuccess and the crash report.
            String result = response.body().string();
            BaseHttpResponse base = JsonUtil.getBean(result, BaseHttpResponse.class);
            if (base != null) {
                if (base.code == 0) {
                    // Decryption here serves only the log; onSuccess receives the whole envelope
                    // text with data still encrypted.
                    Logger.d("onResponse===>" + AESEncoder.decrypt(base.signature, base.data));
                    ToastUtil.countError = 0;
                    onSuccess(result);
                } else {
                    // Code 1010 shows the server message and calls loginInvalid when a handler is
                    // registered, but calls neither onSuccess nor onFailure, so the subclass hears
                    // nothing for this request.
                    if (base.code == 1010){
                        ToastUtil.show(base.msg);
                        Logger.d("onResponse===>" + base.msg + ",code=" + base.code);
                        if (HttpUtil.callback != null){
                            HttpUtil.callback.loginInvalid();
                        }
                    }else {
                        /*非请求成功的情况*/
                        if (!base.msg.contains("(")) {
                            onFailure(base.msg + "(" + base.code + ")");
                        } else {
                            onFailure(base.msg);
                        }
                        Logger.d("onResponse===>" + base.msg + "," + base.code);
                    }
                }
            } else {
                String language = SharedPreferenceUtil.getString("key_language");
                onFailure(language.contains("zh") ? "网络异常,稍后再试" : "The network is abnormal. Please try again later");
                AppCrashReport.reportNativeCrash(new HttpUtil.HttpException("接口返回异常: ## " + result + " ## " + response));
            }
        } else {
            Logger.d("onResponse===>" + response.code());
            String language = SharedPreferenceUtil.getString("key_language");
            if (NetWorkUtil.isNetworkAvailable()) {
                onFailure(language.contains("zh") ? "网络异常,稍后再试" : "The network is abnormal. Please try again later");
            } else {
                onFailure(language.contains("zh") ? "网络连接失败" : "Network connection failed");
            }
            AppCrashReport.reportNativeCrash(new HttpUtil.HttpException("接口返回异常: ## " + response.code() + " ## " + response));
        }
    }

    public abstract void onSuccess(String data);

    public abstract void onFailure(String msg);
}
