/*
 * Turns the inherited response payload into a list of banks, decrypting it first when it is not
 * plain JSON, and caches the result in a public field.
 */
package com.ralrorex.dingding.model.bean.guild.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.guild.Bank;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * 银行 http返回类型
 */
public class HttpReponseCard extends BaseHttpResponse {

    public List<Bank> dataBean;

    public List<Bank> getDataBean() {

        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // A payload starting with { or [ is parsed as it is; any other text goes through
        // AESEncoder.decrypt with the signature first.
        dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data),
                new TypeToken<List<Bank>>() {
                }.getType());
        return dataBean;
    }
}
