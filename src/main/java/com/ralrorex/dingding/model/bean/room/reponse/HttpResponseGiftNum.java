/*
 * Parses the response's data string into a list of GiftNum, decrypting it with the signature
 * unless it already starts with { or [, and stores the list in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.GiftNum;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseGiftNum extends BaseHttpResponse {
    private List<GiftNum> dataBean;

    public List<GiftNum> getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);

        // A TypeToken is needed because a plain class literal cannot carry the List element type
        // into parsing.
        Type type = new TypeToken<List<GiftNum>>() {
        }.getType();

        dataBean = JsonUtil.getBean(json, type);
        return dataBean;
    }
}
