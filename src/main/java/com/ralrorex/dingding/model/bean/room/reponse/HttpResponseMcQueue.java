/*
 * Turns the response's data string into a list of McQueue, decrypting it first when it does not
 * already start with { or [, and keeps the list in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.McQueue;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseMcQueue extends BaseHttpResponse {
    private List<McQueue> dataBean;

    public List<McQueue> getDataBean() {
        // Returns the stored list when the signature is zero or data is empty; otherwise each call
        // decrypts and parses anew, because data is not overwritten.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<List<McQueue>>() {
        }.getType();
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(json, type);
        return dataBean;
    }
}
