/*
 * Adapts OkHttp's callback into two outcomes: onSuccess with the raw body, or onFailure with a
 * code and message. A 200 response is read as JSON with an integer "code" and a string "msg". Code
 * 0 means success, 1010 hands off to the global login-invalid callback and reports nothing to the
 * subclass, and other codes go to onFailure. Transport errors map to IOEXCEPCODE, and non-200
 * replies map to NETWORKCODE when offline or to the HTTP status otherwise.
 */
package com.module.tools.network;

import androidx.annotation.NonNull;

import com.module.tools.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * describe: 表单请求的回调
 */
public abstract class UploadCallback implements Callback {


    public final int NETWORKCODE = 10000;
    public final int IOEXCEPCODE = 10001;

    public abstract void onSuccess(String result);

    public abstract void onFailure(int code, String msg);

    @Override
    public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
        onFailure(IOEXCEPCODE, e.getMessage());
    }

    @Override
    public void onResponse(@NonNull final Call call, @NonNull final Response response) throws IOException {
        if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
            String result = response.body().string();
            String msg = "";
            // Stays -10001 if the body is not JSON or lacks an integer "code", so such replies
            // reach onFailure with an empty message.
            int code = -IOEXCEPCODE;

            try {
                JSONObject object = new JSONObject(result);
                code = object.getInt("code");
                msg = object.getString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (code == 0) {
                Logger.d("onResponse===>" + result);
                onSuccess(result);
            } else if (code == 1010) {
                // 登录失效
                if (HttpUtil.callback != null) {
                    HttpUtil.callback.loginInvalid();
                }
            } else {
                onFailure(code, msg);
                Logger.d("onResponse===>" + code + "," + msg);
            }

        } else {
            Logger.d("onResponse===>" + response.code());
            if (!NetWorkUtil.isNetworkAvailable()) {
                onFailure(NETWORKCODE, "网络连接失败");
            } else {
                onFailure(response.code(), "网络异常,稍后再试");
            }
        }
    }
}
