/*
 * Parses the response data into a single BageNum and keeps it in dataBean for later reads. The
 * data is decrypted first unless it already looks like a JSON object or array.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.BageNum;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseBageNum extends BaseHttpResponse {

    public BageNum dataBean;

    public BageNum getDataBean() {
        // Both checks must hold before anything is decoded. Otherwise the stored value comes back
        // as it is, which is null until set.
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<BageNum>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
