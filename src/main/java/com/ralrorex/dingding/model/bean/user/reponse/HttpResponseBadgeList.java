/*
 * Decodes the response data into one HttpResponseBgadList page object, whose list holds WearBg
 * items. The data is decrypted with the signature unless it already starts with { or [.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseBadgeList extends BaseHttpResponse {

    public HttpResponseBgadList dataBean;

    public HttpResponseBgadList getDataBean() {
        // With signature 0, or null or empty data, parsing is skipped and the last stored dataBean
        // is returned unchanged.
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<HttpResponseBgadList>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
