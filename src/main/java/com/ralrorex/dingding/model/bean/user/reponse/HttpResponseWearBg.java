/*
 * Parses data into a List of WearBg; unlike the single-object responses, the target here is a JSON
 * array, so the check for a leading "[" is what lets plain array text skip decryption.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.WearBg;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @className HttpResponseWearBg
 * @description 穿戴和背景
 */
public class HttpResponseWearBg extends BaseHttpResponse {
    public List<WearBg> dataBean;

    public List<WearBg> getDataBean() {
        if (!(signature == 0L) && !(TextUtils.isEmpty(data))) {
            String src = data;
            if (!data.startsWith("{") && !data.startsWith("[")) {
                src = AESEncoder.decrypt(signature, data);
            }
            // The TypeToken keeps the WearBg element type, which a plain List.class would lose to
            // erasure.
            Type type = new TypeToken<List<WearBg>>() {
            }.getType();
            dataBean = JsonUtil.getBean(src, type);
        }
        return dataBean;
    }
}
