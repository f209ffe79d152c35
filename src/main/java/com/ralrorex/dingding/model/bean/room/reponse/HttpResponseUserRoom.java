/*
 * Turns the inherited data string into a cached UserRoom, decrypting with the signature when data
 * is not already JSON text.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.UserRoom;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseUserRoom extends BaseHttpResponse {
    private UserRoom dataBean;

    public UserRoom getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            Type type = new TypeToken<UserRoom>() {
            }.getType();
            if (!data.startsWith("{") && !data.startsWith("[")) {
                // Writing the plaintext back into data means repeat calls skip decryption.
                data = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(data, type);
            return dataBean;
        }
        // Signature 0 or empty data returns the last parsed UserRoom, or null before any parse.
        return dataBean;
    }
}
