/*
 * Unwraps data into an HttpResponseWarRecorder, so the record list arrives nested inside this
 * response's data string rather than at its top level.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

/**
 * @className HttpResponseWarRecorderInfo
 */
public class HttpResponseWarRecorderInfo extends BaseHttpResponse {

    public HttpResponseWarRecorder dataBean;

    public HttpResponseWarRecorder getDataBean() {
        if (!(signature == 0L) && !(TextUtils.isEmpty(data))) {
            String src = data;
            // Example: data {"list":[]} starts with "{" and is parsed as is; text with any other
            // first character is sent through AESEncoder.decrypt with signature.
            if (!data.startsWith("{") && !data.startsWith("[")) {
                src = AESEncoder.decrypt(signature, data);
            }
            Type type = new TypeToken<HttpResponseWarRecorder>() {
            }.getType();
            dataBean = JsonUtil.getBean(src, type);
        }
        return dataBean;
    }
}
