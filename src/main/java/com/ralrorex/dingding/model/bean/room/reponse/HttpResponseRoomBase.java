/*
 * Parses the response's data string into a RoomBase, decrypting it with the signature when it does
 * not begin with { or [, and stores it in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.RoomBase;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseRoomBase extends BaseHttpResponse {

    private RoomBase dataBean;

    public RoomBase getDataBean() {
        // A zero signature or empty data skips all parsing and returns the stored dataBean.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(json, RoomBase.class);
        return dataBean;
    }

}
