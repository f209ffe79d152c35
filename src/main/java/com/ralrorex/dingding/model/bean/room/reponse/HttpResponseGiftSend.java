/*
 * Parses the response's data string into a single GiftType, decrypting it with the signature
 * unless the text already starts with { or [, and caches it in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.GiftType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseGiftSend extends BaseHttpResponse {
    private GiftType dataBean;

    public GiftType getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // For example, data starting with { is parsed as it is, while any other non-empty text is
        // decrypted first; data keeps its received form.
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);

        Type type = new TypeToken<GiftType>() {
        }.getType();

        dataBean = JsonUtil.getBean(json, type);
        return dataBean;
    }
}
