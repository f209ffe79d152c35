/*
 * Turns the response's data string into a RoomAgoraToken, decrypting it first with AESEncoder when
 * it does not already start with { or [, and keeps the parsed result in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.RoomAgoraToken;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

public class HttpResponseAgoraToken extends BaseHttpResponse implements Serializable {
    private RoomAgoraToken dataBean;

    public RoomAgoraToken getDataBean() {
        // With a zero signature or empty data nothing is parsed, and the stored dataBean is
        // returned as it is.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<RoomAgoraToken>() {
        }.getType();
        // The decrypted text replaces data, so later calls work on the decrypted text instead of
        // decrypting the original again.
        if (!data.startsWith("{") && !data.startsWith("[")) {
            data = AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, type);
        return dataBean;
    }
}
