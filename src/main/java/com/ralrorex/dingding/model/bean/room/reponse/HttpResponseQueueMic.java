/*
 * Parses the response's data string into the nested AutoSeat type. The text is parsed directly
 * when it starts with { or [, and otherwise only after it is decrypted with the signature.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseQueueMic extends BaseHttpResponse {

    private AutoSeat dataBean;

    public AutoSeat getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<AutoSeat>() {
        }.getType();
        if (data.startsWith("{") || data.startsWith("[")) {
            dataBean = JsonUtil.getBean(data, type);
        } else {
            String json = AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, type);
        }
        return dataBean;
    }

    /**
     * Holds the single autoOnSeat integer read from the response. It is static, so it can be
     * created without an enclosing HttpResponseQueueMic instance.
     */
    public static class AutoSeat {
        public int autoOnSeat;
    }
}
