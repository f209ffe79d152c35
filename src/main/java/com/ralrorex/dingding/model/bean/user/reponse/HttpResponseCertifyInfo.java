/*
 * Converts the response data into a CertifyInfo. Data starting with { or [ is taken as plain JSON;
 * anything else is decrypted with the signature before parsing.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.CertifyInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseCertifyInfo extends BaseHttpResponse {

    public CertifyInfo dataBean;

    public CertifyInfo getDataBean() {
        // Returns the stored dataBean early when the signature is 0 or there is no data. A repeat
        // call with valid data parses again instead of reusing it.
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<CertifyInfo>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
