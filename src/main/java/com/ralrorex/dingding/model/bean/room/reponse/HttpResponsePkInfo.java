/*
 * Parses the response's data string into a SocketPkInfo, decrypting it first when it is not plain
 * JSON, and caches the object in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.network.socket.SocketPkInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponsePkInfo extends BaseHttpResponse {

    private SocketPkInfo dataBean;

    public SocketPkInfo getData(){
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<SocketPkInfo>() {
        }.getType();
        // The decrypted text is written back into data, so a second getData call works on that
        // text instead of decrypting the original again.
        if (!data.startsWith("{") && !data.startsWith("[")) {
            data = AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, type);
        return dataBean;
    }
}
