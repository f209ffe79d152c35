/*
 * Decodes the response payload into a single Guild and caches it in dataBean, decrypting it with
 * the signature when it does not start with { or [.
 */
package com.ralrorex.dingding.model.bean.guild.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpReponseGuildInfo extends BaseHttpResponse {

    public Guild dataBean;

    public Guild getDataBean() {

        // With signature 0 or empty data no parsing happens, and the cached value, null unless
        // assigned, is returned.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data),
                new TypeToken<Guild>() {
                }.getType());
        return dataBean;
    }
}
