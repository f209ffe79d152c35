/*
 * Decodes the response data into a ConvertInfo and caches it in dataBean. Encrypted text is passed
 * with the signature to AESEncoder.decrypt, while text beginning with { or [ skips that step.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.ConvertInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseConvertInfo extends BaseHttpResponse {

    public ConvertInfo dataBean;

    public ConvertInfo getDataBean() {
        // A zero signature or empty data leaves dataBean as it was, so the method can return null.
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<ConvertInfo>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
