/*
 * Turns the inherited data string into a cached RoomUserInfo, decrypting with the signature when
 * data does not open with { or [.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.RoomUserInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseRoomUserInfo extends BaseHttpResponse {
    private RoomUserInfo dataBean;

    public RoomUserInfo getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            Type type = new TypeToken<RoomUserInfo>() {
            }.getType();
            if (!data.startsWith("{") && !data.startsWith("[")) {
                // Stores the decrypted text back into data, so a repeat call parses it directly.
                data = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(data, type);
            return dataBean;
        }
        // Signature 0 or empty data skips parsing and returns the previous result, initially null.
        return dataBean;
    }
}
