/*
 * Response wrapper that yields a single NoticeData group notice from the inherited data string.
 * The string is used as JSON or decrypted, then parsed with a Gson TypeToken and cached in
 * dataBean.
 */
package com.ralrorex.dingding.model.bean.message.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.message.NoticeData;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

/**
 * 群公告
 */
public class HttpReponseNoticeData extends BaseHttpResponse {
    private NoticeData dataBean;

    public NoticeData getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // For example, "{\"title\":...}" is parsed as is, while a payload without a '{' or '['
            // prefix is first passed with signature to AESEncoder.decrypt. Parsing is skipped
            // entirely when signature is 0 or data is empty.
            String json = (data.startsWith("{") || data.startsWith("["))
                    ? data : AESEncoder.decrypt(signature, data);
            Type type = new TypeToken<NoticeData>() {
            }.getType();
            dataBean = (NoticeData) JsonUtil.getBean(json, type);
        }
        return dataBean;
    }
}
