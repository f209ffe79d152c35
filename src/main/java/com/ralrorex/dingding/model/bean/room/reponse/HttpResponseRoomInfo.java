/*
 * Builds a RoomInfoBean from the inherited data string on each getData call and caches it, while
 * setData fills the same field directly.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.RoomInfoBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseRoomInfo extends BaseHttpResponse {
    private RoomInfoBean dataBean;

    public RoomInfoBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text opening with { or [ is parsed as plain JSON, and anything else is decrypted
            // with the signature first.
            String decryptData = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            dataBean = JsonUtil.getBean(decryptData, RoomInfoBean.class);
            return dataBean;
        }
        return dataBean;
    }

    public void setData(RoomInfoBean roomInfo) {
        this.dataBean = roomInfo;
    }
}
