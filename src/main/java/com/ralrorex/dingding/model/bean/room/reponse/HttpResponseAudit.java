/*
 * Parses the response's data string into a CenterAudit, decrypting it first when it is not already
 * JSON, and stores the result in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.CenterAudit;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseAudit extends BaseHttpResponse {
    private CenterAudit dataBean;

    public CenterAudit getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // Text beginning with { or [ is taken as plain JSON, and anything else goes through
        // AESEncoder.decrypt with the signature; data itself stays unchanged.
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(json, CenterAudit.class);
        return dataBean;
    }

}
