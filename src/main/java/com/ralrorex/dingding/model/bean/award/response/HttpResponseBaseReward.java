/*
 * Reads the inherited data string into a paged HttpResponseReward, decrypting it first when it is
 * not plain JSON text.
 */
package com.ralrorex.dingding.model.bean.award.response;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseBaseReward extends BaseHttpResponse {

    public HttpResponseReward dataBean;

    public HttpResponseReward getDataBean() {
        // When signature is 0 or data is empty, dataBean is returned as is; otherwise it is
        // rebuilt from data on each call.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String jsonTemp = data;
        if (!data.startsWith("{") && !data.startsWith("[")) {// 已加密，先解密
            jsonTemp = AESEncoder.decrypt(signature, data);
        }
        Type type = new TypeToken<HttpResponseReward>() {
        }.getType();
        dataBean = JsonUtil.getBean(jsonTemp, type);
        return dataBean;
    }

}
