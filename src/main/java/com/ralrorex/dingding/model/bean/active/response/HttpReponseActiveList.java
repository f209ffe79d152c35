/*
 * Response wrapper that turns the inherited data string into a list of Active items, decrypting it
 * first when it is not already JSON text.
 */
package com.ralrorex.dingding.model.bean.active.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.active.Active;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpReponseActiveList extends BaseHttpResponse {

    public List<Active> dataBean;

    /**
     * Parses only when signature is nonzero and data is non-empty; otherwise it returns the
     * current dataBean, which stays null unless set elsewhere. Each qualifying call parses again
     * and overwrites dataBean.
     */
    public List<Active> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text starting with { or [ is used as is; anything else is passed to
            // AESEncoder.decrypt together with signature.
            String clearData =
                    (data.startsWith("{") || data.startsWith("[")) ? data : AESEncoder.decrypt(signature, data);
            dataBean = (List<Active>) JsonUtil.getBean(clearData, new TypeToken<List<Active>>() {
            }.getType());
        }
        return dataBean;
    }

}
