/*
 * Reads the response data in two shapes: getDataBean parses it as one HttpResponseRoomBgPage
 * object, and getList parses it as a list of RoomBg. Both decrypt data with the signature unless
 * it already starts with { or [. Neither method modifies data, so each call decodes it afresh.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.HttpResponseRoomBgPage;
import com.ralrorex.dingding.model.bean.room.RoomBg;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class HttpResponseBg extends BaseHttpResponse {
    private HttpResponseRoomBgPage dataBean;

    public HttpResponseRoomBgPage getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(json, HttpResponseRoomBgPage.class);
        return dataBean;
    }

    public List<RoomBg> getList() {
        // Unlike getDataBean, this returns a new empty list instead of a stored value when the
        // signature is zero or data is empty, and it caches nothing.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);

        return JsonUtil.getBean(json,new TypeToken<List<RoomBg>>() {
        }.getType());
    }
}
