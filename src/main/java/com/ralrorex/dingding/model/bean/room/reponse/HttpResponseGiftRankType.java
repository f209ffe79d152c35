/*
 * Turns the response's data string into a list of GiftRankType, running it through
 * AESEncoder.decrypt first when it does not begin with { or [, and stores the result in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.GiftRankType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseGiftRankType extends BaseHttpResponse {

    private List<GiftRankType> dataBean;

    public List<GiftRankType> getDataBean() {
        // Returns the stored list untouched when the signature is zero or data is empty; data is
        // not rewritten here, so every parsing call decrypts again.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);

        Type type = new TypeToken<List<GiftRankType>>() {
        }.getType();

        dataBean = JsonUtil.getBean(json, type);
        return dataBean;
    }
}
