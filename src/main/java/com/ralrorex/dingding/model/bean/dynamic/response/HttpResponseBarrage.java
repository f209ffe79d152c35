/*
 * Reads the inherited data string into a BarrageBean, decrypting it with signature unless it
 * starts with { or [.
 */
package com.ralrorex.dingding.model.bean.dynamic.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.dynamic.BarrageBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseBarrage extends BaseHttpResponse {

    public BarrageBean dataBean;

    public BarrageBean getDataBean() {
        // Signature 0 or empty data returns the current dataBean unchanged; any other call parses
        // data again and stores the new result in dataBean.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String jsonTemp = data;
        if (!data.startsWith("{") && !data.startsWith("[")) {// 已加密，先解密
            jsonTemp = AESEncoder.decrypt(signature, data);
        }
        Type type = new TypeToken<BarrageBean>() {
        }.getType();
        dataBean = JsonUtil.getBean(jsonTemp, type);
        return dataBean;
    }

}
