/*
 * Decodes data into a WarRecorderTotalInfo: text starting with "{" or "[" is parsed as JSON
 * directly, and any other text is first passed to AESEncoder.decrypt with signature.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.WarRecorderTotalInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

/**
 * @className HttpResponseWarRecorderTotal
 */
public class HttpResponseWarRecorderTotal extends BaseHttpResponse {

    public WarRecorderTotalInfo dataBean;

    public WarRecorderTotalInfo getDataBean() {
        // Skipped when signature is 0 or data is empty, which leaves dataBean as previously set,
        // or null on a fresh instance.
        if (!(signature == 0L) && !(TextUtils.isEmpty(data))) {
            String src = data;
            if (!data.startsWith("{") && !data.startsWith("[")) {
                src = AESEncoder.decrypt(signature, data);
            }
            Type type = new TypeToken<WarRecorderTotalInfo>() {
            }.getType();
            dataBean = JsonUtil.getBean(src, type);
        }
        return dataBean;
    }
}
