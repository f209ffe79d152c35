/*
 * Parses the inherited data string into a cached list of MicStatus entries, decrypting it with the
 * signature when it does not begin with { or [.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseRoomSeat extends BaseHttpResponse {
    private List<MicStatus> dataBean;

    public List<MicStatus> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            Type type = new TypeToken<List<MicStatus>>() {
            }.getType();
            if (!data.startsWith("{") && !data.startsWith("[")) {
                // Writes the plaintext back into data, so later calls see JSON and skip
                // decryption.
                data = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(data, type);
            return dataBean;
        }
        // With signature 0 or empty data, returns the last parsed list, or null before any parse.
        return dataBean;
    }
}
