/*
 * Parses the response's data string into a LabelBean, decrypting it with the signature when it
 * does not start with { or [, and keeps the result in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.LabelBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseCommLabel extends BaseHttpResponse {

    private LabelBean dataBean;

    public LabelBean getDataBean() {
        // A zero signature or empty data skips parsing and returns whatever dataBean already
        // holds.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(json, LabelBean.class);
        return dataBean;
    }

}
