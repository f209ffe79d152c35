/*
 * Decodes the response payload into a list of Water entries and keeps it in dataBean, decrypting
 * it first when it is not plain JSON text.
 */
package com.ralrorex.dingding.model.bean.guild.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.guild.Water;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseWater extends BaseHttpResponse {
    public List<Water> dataBean;

    public List<Water> getDataBean() {

        // Signature 0 or empty data skips parsing and returns whatever dataBean already holds.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data),
                new TypeToken<List<Water>>() {
                }.getType());
        return dataBean;
    }
}
