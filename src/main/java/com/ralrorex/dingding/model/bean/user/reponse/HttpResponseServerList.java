/*
 * Decodes the response data into one HttpResponseServerPageList, whose list holds AuthPlayInfo
 * items, and caches it in dataBean. Text not opening with { or [ is decrypted first.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseServerList extends BaseHttpResponse {

    public HttpResponseServerPageList dataBean;

    public HttpResponseServerPageList getDataBean() {
        // A zero signature or null or empty data returns the current dataBean unchanged, possibly
        // null.
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<HttpResponseServerPageList>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
