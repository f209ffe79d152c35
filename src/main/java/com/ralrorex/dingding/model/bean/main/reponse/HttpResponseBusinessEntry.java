/*
 * Parses the inherited data as a JSON list of business entries and caches it. Unlike the
 * decrypting responses, it passes data to JsonUtil unchanged, with no { or [ check.
 */
package com.ralrorex.dingding.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.main.BusinessEntry;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 业务入口
 */
public class HttpResponseBusinessEntry extends BaseHttpResponse {

    private List<BusinessEntry> dataBean;

    public List<BusinessEntry> getDataBean() {

        // Skips parsing when signature is 0 or data is empty, and returns the cached list instead.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type getBeanType = new TypeToken<List<BusinessEntry>>(){}.getType();
        dataBean = JsonUtil.getBean(data, getBeanType);

        return dataBean;
    }
}
