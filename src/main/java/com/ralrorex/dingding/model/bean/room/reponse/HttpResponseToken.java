/*
 * Decodes the inherited data string into a cached RoomGetTokenBean.DataBean, first decrypting with
 * the signature when data does not begin with { or [.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.RoomGetTokenBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

public class HttpResponseToken extends BaseHttpResponse implements Serializable {
    private RoomGetTokenBean.DataBean dataBean;

    public RoomGetTokenBean.DataBean getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            Type type = new TypeToken<RoomGetTokenBean.DataBean>() {
            }.getType();
            if (!data.startsWith("{") && !data.startsWith("[")) {
                // The decrypted JSON overwrites data, so any later call reads plain JSON instead
                // of ciphertext.
                data = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(data, type);
            return dataBean;
        }
        // Skips parsing when signature is 0 or data is empty, returning the earlier result, which
        // starts as null.
        return dataBean;
    }
}
