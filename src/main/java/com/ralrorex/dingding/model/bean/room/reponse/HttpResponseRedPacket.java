/*
 * Parses the response's data string into a RedPacketBean, decrypting it with the signature when it
 * is not plain JSON, and caches the result in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.RedPacketBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseRedPacket extends BaseHttpResponse {
    private RedPacketBean dataBean;

    public RedPacketBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<RedPacketBean>() {
        }.getType();
        // Decrypted text replaces data, so later calls work on it instead of the original; a zero
        // signature still returns the stored field first.
        if (!data.startsWith("{") && !data.startsWith("[")) {
            data = AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, type);
        return dataBean;
    }
}
