/*
 * Turns this response's data string into a PersonCenterBean: text that already starts like JSON is
 * parsed directly, and any other text first goes through AESEncoder.decrypt with signature.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * @className HttpResponseUserCenter
 * @description 个人中心
 */
public class HttpResponseUserCenter extends BaseHttpResponse {

    public PersonCenterBean dataBean;

    public PersonCenterBean getDataBean() {
        // When signature is 0 or data is empty, nothing is parsed and the field keeps whatever an
        // earlier call stored, which is null on a fresh instance.
        if (!(signature == 0L) && !(TextUtils.isEmpty(data))) {
            String src = data;
            if (!data.startsWith("{") && !data.startsWith("[")) {
                src = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(src, PersonCenterBean.class);
        }
        return dataBean;
    }
}
