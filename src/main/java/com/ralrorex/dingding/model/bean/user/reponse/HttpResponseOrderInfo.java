/*
 * Decodes the response data into a list of OrderInfo records and caches the list in dataBean.
 * Non-JSON text is first run through AESEncoder.decrypt with the signature.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.OrderInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseOrderInfo extends BaseHttpResponse {

    public List<OrderInfo> dataBean;

    public List<OrderInfo> getDataBean() {
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            // The anonymous TypeToken subclass carries List<OrderInfo> past erasure, so each
            // element is parsed as OrderInfo.
            Type listType = new TypeToken<List<OrderInfo>>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
