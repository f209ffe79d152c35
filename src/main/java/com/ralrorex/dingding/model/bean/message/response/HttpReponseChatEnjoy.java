/*
 * Response wrapper that yields a list of ChatEnjoyBean from the inherited data string, which may
 * arrive as plain JSON or encoded. getDataBean picks between the two, parses with a Gson TypeToken
 * through JsonUtil, and caches the list in dataBean.
 */
package com.ralrorex.dingding.model.bean.message.response;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.ChatEnjoyBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpReponseChatEnjoy extends BaseHttpResponse {
    private List<ChatEnjoyBean> dataBean;

    public List<ChatEnjoyBean> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // A leading '{' or '[' is read as plain JSON, so "[{...}]" is parsed directly, while
            // any other text is first passed with signature to AESEncoder.decrypt. Without the
            // prefix check, plain payloads would also be sent through decrypt.
            String json = (data.startsWith("{") || data.startsWith("["))
                    ? data : AESEncoder.decrypt(signature, data);
            Type type = new TypeToken<List<ChatEnjoyBean>>() {
            }.getType();
            dataBean = (List<ChatEnjoyBean>) JsonUtil.getBean(json, type);
        }
        return dataBean;
    }
}
