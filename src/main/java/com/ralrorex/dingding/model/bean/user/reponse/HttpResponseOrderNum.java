/*
 * Converts the response data into a single OrderNumInfo and stores it in dataBean. The data is
 * decrypted first unless it already opens like a JSON object or array.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.OrderNumInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseOrderNum extends BaseHttpResponse {

    public OrderNumInfo dataBean;

    public OrderNumInfo getDataBean() {
        // Parsing only happens with a nonzero signature and non-empty data; otherwise the previous
        // dataBean, possibly null, is returned.
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<OrderNumInfo>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
