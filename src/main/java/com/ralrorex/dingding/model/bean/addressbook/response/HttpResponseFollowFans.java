/*
 * Turns the inherited data string into one page of follow or fans entries, decrypting it first
 * when it does not start like JSON.
 */
package com.ralrorex.dingding.model.bean.addressbook.response;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseFollowFans extends BaseHttpResponse {


    public HttpResponseFollowFansPages dataBean;


    public HttpResponseFollowFansPages getDataBean() {
        // Signature 0 or empty data skip parsing and return the field as it stands; otherwise each
        // call parses data again and replaces dataBean.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String jsonTemp = data;
        if (!data.startsWith("{") && !data.startsWith("[")) {// 已加密，先解密
            jsonTemp = AESEncoder.decrypt(signature, data);
        }

        Type type = new TypeToken<HttpResponseFollowFansPages>() {
        }.getType();
        dataBean = JsonUtil.getBean(jsonTemp, type);
        return dataBean;
    }

}
