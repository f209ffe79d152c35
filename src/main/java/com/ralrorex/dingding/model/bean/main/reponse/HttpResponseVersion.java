/*
 * Parses the inherited data straight into a single Version, with no decryption step, and caches it
 * in a private field.
 */
package com.ralrorex.dingding.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.main.Version;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

/**
 * 版本信息
 */
public class HttpResponseVersion extends BaseHttpResponse {

    private Version dataBean;

    public Version getDataBean() {

        // Signature 0 or empty data returns the cached Version, which is null if it was never
        // parsed.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type getBeanType = new TypeToken<Version>(){}.getType();
        dataBean = JsonUtil.getBean(data, getBeanType);

        return dataBean;
    }
}
