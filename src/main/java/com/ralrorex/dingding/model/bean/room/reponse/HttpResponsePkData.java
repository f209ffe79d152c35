/*
 * Parses the response's data string into a PkData, decrypting it with the signature when it does
 * not begin with { or [, and stores the result in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.PkData;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponsePkData extends BaseHttpResponse {
    private PkData dataBean;

    public PkData getDataBean() {
        // With a zero signature or empty data, the stored dataBean is returned without parsing.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<PkData>() {
        }.getType();
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(json, type);
        return dataBean;
    }

}
