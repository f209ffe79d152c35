/*
 * Decodes the response data into a list of AuthPlayInfo and caches the list in the public dataBean
 * field. The data is decrypted with the signature first, unless it already begins with { or [.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseAuthPlay extends BaseHttpResponse {

    public List<AuthPlayInfo> dataBean;

    public List<AuthPlayInfo> getDataBean() {
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            // The anonymous TypeToken subclass keeps the List<AuthPlayInfo> element type at
            // runtime, which List.class alone would lose to erasure.
            Type listType = new TypeToken<List<AuthPlayInfo>>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
