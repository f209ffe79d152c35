/*
 * Parses the response's data string into a FirstBill through a TypeToken type, decrypting it first
 * when it is not plain JSON, and caches the result in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.FirstBill;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseFirstBill extends BaseHttpResponse {
    private FirstBill dataBean;

    public FirstBill getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<FirstBill>() {
        }.getType();
        // Overwriting data with the decrypted text means repeated getData calls parse the
        // decrypted text instead of decrypting the original again.
        if (!data.startsWith("{") && !data.startsWith("[")) {
            data = AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, type);
        return dataBean;
    }
}
