/*
 * Turns the inherited data string into a cached StarDownData, decrypting with the signature unless
 * data already opens with { or [.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.StarDownData;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

public class HttpResponseStarDown extends BaseHttpResponse implements Serializable {
    private StarDownData dataBean;

    public StarDownData getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            Type type = new TypeToken<StarDownData>() {
            }.getType();
            if (!data.startsWith("{") && !data.startsWith("[")) {
                // Replaces data with the plaintext, so decryption happens at most once per
                // instance.
                data = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(data, type);
            return dataBean;
        }
        // With signature 0 or empty data nothing is parsed, and the previously cached value or
        // null comes back.
        return dataBean;
    }
}
