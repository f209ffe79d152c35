/*
 * Decodes the response payload into one MoneyType, decrypting it with the signature unless it
 * already starts with { or [.
 */
package com.ralrorex.dingding.model.bean.guild.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.guild.MoneyType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpReponseMoneyType extends BaseHttpResponse {

    public MoneyType dataBean;

    public MoneyType getDataBean() {

        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // Each call with a nonzero signature and non-empty data parses again and replaces
        // dataBean, so repeated calls re-parse the same text.
        dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data),
                new TypeToken<MoneyType>() {
                }.getType());
        return dataBean;
    }
}
