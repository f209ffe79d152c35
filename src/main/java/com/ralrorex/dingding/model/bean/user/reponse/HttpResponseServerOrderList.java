/*
 * Decodes the response data into an HttpResponseServerOrderPageList holding PlayOrderInfo items,
 * and stores that page in dataBean. Encrypted text is decrypted with the signature before parsing.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseServerOrderList extends BaseHttpResponse {

    public HttpResponseServerOrderPageList dataBean;

    public HttpResponseServerOrderPageList getDataBean() {
        // Each qualifying call parses again and overwrites dataBean; otherwise the previous value
        // comes back.
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<HttpResponseServerOrderPageList>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
