/*
 * Decodes the response data into a list of DynamicPayType entries and caches them in dataBean.
 * Text not opening with { or [ is decrypted with the signature first.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.DynamicPayType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseDynamicPayType extends BaseHttpResponse {

    public List<DynamicPayType> dataBean;

    public List<DynamicPayType> getDataBean() {
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            // TypeToken records the full generic type, so JsonUtil.getBean gets the element type
            // DynamicPayType rather than a raw List.
            Type listType = new TypeToken<List<DynamicPayType>>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
