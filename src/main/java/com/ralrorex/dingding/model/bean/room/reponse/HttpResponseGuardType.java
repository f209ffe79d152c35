/*
 * Parses the response's data string into a GuardType object, decrypting it with the signature
 * unless it begins with { or [, and stores the result in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.GuardType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseGuardType extends BaseHttpResponse {

    private GuardType dataBean;

    public GuardType getDataBean() {
        // A zero signature or empty data goes straight to the stored dataBean, with no decryption
        // or parsing.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);

        Type type = new TypeToken<GuardType>() {
        }.getType();

        dataBean = JsonUtil.getBean(json, type);
        return dataBean;
    }
}
