/*
 * Response wrapper that turns the inherited data string into a PhoneAreaList, decrypting it first
 * unless it already looks like JSON.
 */
package com.ralrorex.dingding.model.bean.active.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.active.PhoneAreaList;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpReponsePhoneArea extends BaseHttpResponse {

    public PhoneAreaList dataBean;

    /**
     * When signature is zero or data is empty, nothing is parsed and the current dataBean,
     * possibly null, is returned. Otherwise each call parses again and stores the result.
     */
    public PhoneAreaList getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text beginning with { or [ is parsed directly; other text is decrypted with
            // signature first.
            String clearData =
                    (data.startsWith("{") || data.startsWith("[")) ? data : AESEncoder.decrypt(signature, data);
            dataBean = (PhoneAreaList) JsonUtil.getBean(clearData, new TypeToken<PhoneAreaList>() {
            }.getType());
        }
        return dataBean;
    }
}
