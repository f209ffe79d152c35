/*
 * Handles responses like BaseCallback, but onFailure also receives a numeric code, and the
 * envelope is parsed with HttpUtil.parseData. Local codes separate having no connectivity from
 * other failures; server business codes and non-200 HTTP statuses are passed through unchanged,
 * and server messages are not decorated with the code.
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

public abstract class BaseStringCallback implements Callback {

    /**
     * Local codes: 10000 means no connectivity, and 10001 means a transport error or an unparsable
     * body.
     */
    public final int NETWORKCODE = 10000;
    public final int IOEXCEPCODE = 10001;

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        String language = SharedPreferenceUtil.getString("key_language");
        if (!NetWorkUtil.isNetworkAvailable()) {
            onFailure(NETWORKCODE ,language.contains("zh") ? "网络连接失败" : "Network connection failed");
        } else {
            onFailure(IOEXCEPCODE ,language.contains("zh") ? "网络异常,稍后再试" : "The network is abnormal. Please try again later");
        }
        AppCrashReport.reportNativeCrash(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (response.code() == 200 && response.body() != null) {
            String result = response.body().string();
            // Parsed with HttpUtil.parseData rather than JsonUtil.getBean; a null result is
            // treated as a malformed body.
            BaseHttpResponse base = HttpUtil.parseData(result, BaseHttpResponse.class);
            if (base != null) {
                if (base.code == 0) {
                    // Logs data as received, without decrypting it.
                    Logger.d("onResponse===>" + base.data);
                    ToastUtil.countError = 0;
                    onSuccess(result);
                } else {
                    // As in BaseCallback, 1010 notifies only the global login-invalid handler;
                    // neither abstract hook runs.
                    if (base.code == 1010){
                        ToastUtil.show(base.msg);
                        if (HttpUtil.callback != null){
                            HttpUtil.callback.loginInvalid();
                        }
                        Logger.d("onResponse===>" + base.code + "," + base.msg);
                    } else{
                        onFailure(base.code ,base.msg);
                        Logger.d("onResponse===>" + base.code + "," + base.msg);
                    }

                }
            } else {
                String language = SharedPreferenceUtil.getString("key_language");
                onFailure(IOEXCEPCODE, language.contains("zh") ? "网络异常,稍后再试" : "The network is abnormal. Please try again later");
                AppCrashReport.reportNativeCrash(new HttpUtil.HttpException("接口返回异常: ## " + result + " ## " + response));
            }
        } else {
            Logger.d("onResponse===>" + response.code());
            String language = SharedPreferenceUtil.getString("key_language");
            if (!NetWorkUtil.isNetworkAvailable()) {
                onFailure(NETWORKCODE,language.contains("zh") ? "网络连接失败" : "Network connection failed");
            } else {
                // With connectivity present, the HTTP status itself becomes the code; for example,
                // a 500 reply reaches onFailure(500, ...), while no connectivity in this branch
                // yields 10000.
                onFailure(response.code(), language.contains("zh") ? "网络异常,稍后再试" : "The network is abnormal. Please try again later");
            }
            AppCrashReport.reportNativeCrash(new HttpUtil.HttpException("接口返回异常: ## " + response.code() + " ## " + response));
        }
    }

    public abstract void onSuccess(String data);

    public abstract void onFailure(int code,String msg);
}
