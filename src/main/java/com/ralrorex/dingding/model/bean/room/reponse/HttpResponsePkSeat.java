/*
 * Turns the response's data string into a PkSeatBean, decrypting it with the signature unless it
 * already starts with { or [, and keeps the result in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.PkSeatBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponsePkSeat extends BaseHttpResponse {

    private PkSeatBean dataBean;

    public PkSeatBean getDataBean() {
        // A zero signature or empty data returns the stored dataBean without parsing; data itself
        // is not rewritten here.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
        Type type = new TypeToken<PkSeatBean>() {
        }.getType();
        dataBean = JsonUtil.getBean(json, type);
        return dataBean;
    }
}
