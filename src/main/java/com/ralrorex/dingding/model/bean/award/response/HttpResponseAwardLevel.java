/*
 * Reads the inherited data string into an AwardLevel, decrypting it with signature when it does
 * not open with { or [.
 */
package com.ralrorex.dingding.model.bean.award.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.award.AwardLevel;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseAwardLevel extends BaseHttpResponse {

    public AwardLevel dataBean;

    public AwardLevel getDataBean() {
        // No parsing happens when signature is 0 or data is empty; the current field is returned.
        // Every other call parses afresh and overwrites it.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String jsonTemp = data;
        if (!data.startsWith("{") && !data.startsWith("[")) {// 已加密，先解密
            jsonTemp = AESEncoder.decrypt(signature, data);
        }
        Type type = new TypeToken<AwardLevel>() {
        }.getType();
        dataBean = JsonUtil.getBean(jsonTemp, type);
        return dataBean;
    }

}
