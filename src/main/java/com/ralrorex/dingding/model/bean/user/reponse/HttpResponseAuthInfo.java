/*
 * Turns the response's data text into an AuthInfo object and keeps the result in dataBean. Text
 * that already starts like JSON is parsed as is; any other text first goes through
 * AESEncoder.decrypt with the signature.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.AuthInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseAuthInfo extends BaseHttpResponse {

    public AuthInfo dataBean;

    public AuthInfo getDataBean() {
        // If the signature is 0, or data is null or empty, nothing is parsed and the method
        // returns whatever dataBean already holds. That value is null until something sets it.
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<AuthInfo>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
