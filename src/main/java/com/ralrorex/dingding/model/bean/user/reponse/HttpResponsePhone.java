/*
 * Turns the response data into a CallPhoneInfo and caches it in dataBean. Text that already starts
 * with { or [ is parsed directly; any other text is decrypted with the signature first.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.CallPhoneInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponsePhone extends BaseHttpResponse {

    public CallPhoneInfo dataBean;

    public CallPhoneInfo getDataBean() {
        // If the signature is 0 or data is missing, the method returns the earlier dataBean
        // without decoding.
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<CallPhoneInfo>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
