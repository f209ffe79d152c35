/*
 * Turns the response's data string into a list of GiftType, decrypting it first when it does not
 * start with { or [, and stores the list in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.GiftType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseGiftType extends BaseHttpResponse {

    private List<GiftType> dataBean;

    public List<GiftType> getDataBean() {
        // With a zero signature or empty data nothing is parsed, and the stored dataBean is
        // returned as it is.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);

        Type type = new TypeToken<List<GiftType>>() {
        }.getType();

        dataBean = JsonUtil.getBean(json, type);
        return dataBean;
    }
}
