/*
 * Parses the response's data string into a GuardBean, decrypting it with the signature when it is
 * not already JSON, and keeps the result in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.GuardBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseGuardBean extends BaseHttpResponse {
    private GuardBean dataBean;

    public GuardBean getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // Because data is left as received, each call with a nonzero signature decrypts and parses
        // again and replaces dataBean.
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);

        Type type = new TypeToken<GuardBean>() {
        }.getType();

        dataBean = JsonUtil.getBean(json, type);
        return dataBean;
    }
}
