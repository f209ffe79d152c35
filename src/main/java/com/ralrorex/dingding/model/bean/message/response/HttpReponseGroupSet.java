/*
 * Response wrapper that yields one ChatGroupSet, including its member list, from the inherited
 * data string. The string is taken as plain JSON or decrypted first, then parsed through JsonUtil
 * and stored in mChatGroupSet.
 */
package com.ralrorex.dingding.model.bean.message.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.message.ChatGroupSet;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpReponseGroupSet extends BaseHttpResponse {
    private ChatGroupSet mChatGroupSet;

    public ChatGroupSet getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // The choice depends only on the first character: '{' or '[' means plain JSON, and
            // anything else is decrypted with signature. A zero signature or empty data skips
            // parsing and leaves the previous value.
            String json = (data.startsWith("{") || data.startsWith("["))
                    ? data : AESEncoder.decrypt(signature, data);
            Type type = new TypeToken<ChatGroupSet>() {
            }.getType();
            mChatGroupSet = (ChatGroupSet) JsonUtil.getBean(json, type);
        }
        return mChatGroupSet;
    }
}
