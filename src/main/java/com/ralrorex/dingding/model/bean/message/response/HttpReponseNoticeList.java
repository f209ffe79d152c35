/*
 * Response wrapper that yields a List of NoticeList summary rows from the inherited data string.
 * The string is taken as plain JSON or decrypted first, then parsed through JsonUtil, and the list
 * is cached in dataBean.
 */
package com.ralrorex.dingding.model.bean.message.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.message.NoticeList;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpReponseNoticeList extends BaseHttpResponse {
    private List<NoticeList> dataBean;

    public List<NoticeList> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // The first character alone decides the path: '{' or '[' means the text is parsed
            // directly, and anything else is decrypted with signature first. A zero signature or
            // empty data skips this and returns the cached list, which is null before the first
            // parse.
            String json = (data.startsWith("{") || data.startsWith("["))
                    ? data : AESEncoder.decrypt(signature, data);
            Type type = new TypeToken<List<NoticeList>>() {
            }.getType();
            dataBean = (List<NoticeList>) JsonUtil.getBean(json, type);
        }
        return dataBean;
    }
}
