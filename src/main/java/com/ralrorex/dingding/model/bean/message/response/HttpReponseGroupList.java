/*
 * Response wrapper that yields a List of GroupList rows from the inherited data. The string is
 * used as JSON when it starts with '{' or '[' and is decrypted otherwise; it is then parsed with a
 * Gson TypeToken through JsonUtil and the result is cached in dataBean.
 */
package com.ralrorex.dingding.model.bean.message.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.message.GroupList;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 群组列表
 */
public class HttpReponseGroupList extends BaseHttpResponse {
    private List<GroupList> dataBean;

    public List<GroupList> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // For example, data "[{\"groupId\":1}]" is parsed as is, while any text without that
            // prefix first goes through AESEncoder.decrypt with signature. When signature is 0 or
            // data is empty, nothing is parsed and the cached list is returned.
            String json = (data.startsWith("{") || data.startsWith("["))
                    ? data : AESEncoder.decrypt(signature, data);
            Type type = new TypeToken<List<GroupList>>() {
            }.getType();
            dataBean = (List<GroupList>) JsonUtil.getBean(json, type);
        }
        return dataBean;
    }
}
