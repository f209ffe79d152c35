/*
 * Turns the response's data string into a list of RoomActivityDisplay, decrypting it first when it
 * is not already JSON, and keeps the list in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.RoomActivityDisplay;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseRoomActivityDisplay extends BaseHttpResponse {

    private List<RoomActivityDisplay> dataBean;

    public List<RoomActivityDisplay> getData() {
        // A zero signature or empty data returns the stored list without parsing; otherwise data
        // is decoded again on every call, because it is not overwritten.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);

        dataBean = JsonUtil.getBean(json, new TypeToken<List<RoomActivityDisplay>>() {
        }.getType());
        return dataBean;
    }
}
