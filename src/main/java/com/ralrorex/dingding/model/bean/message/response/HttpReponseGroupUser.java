/*
 * Response wrapper that yields the List of GroupUser members from the inherited data string. The
 * string is used as JSON or decrypted first, then parsed with a Gson TypeToken and cached in
 * dataBean for repeat calls.
 */
package com.ralrorex.dingding.model.bean.message.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.message.GroupUser;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpReponseGroupUser extends BaseHttpResponse {
    private List<GroupUser> dataBean;

    public List<GroupUser> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // A payload such as "[{\"userId\":5}]" is parsed directly, while a payload without a
            // leading '{' or '[' goes through AESEncoder.decrypt with signature. A zero signature
            // or empty data returns the cached list, which is null before the first parse.
            String json = (data.startsWith("{") || data.startsWith("["))
                    ? data : AESEncoder.decrypt(signature, data);
            Type type = new TypeToken<List<GroupUser>>() {
            }.getType();
            dataBean = (List<GroupUser>) JsonUtil.getBean(json, type);
        }
        return dataBean;
    }
}
