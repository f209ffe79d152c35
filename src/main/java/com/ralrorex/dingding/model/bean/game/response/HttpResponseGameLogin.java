/*
 * Parses the inherited data string directly into a GameLogin, skipping any decryption.
 */
package com.ralrorex.dingding.model.bean.game.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.game.GameLogin;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseGameLogin extends BaseHttpResponse {
    private GameLogin dataBean;

    public GameLogin getDataBean() {
        // With signature 0 or empty data the stored dataBean comes back unchanged; otherwise each
        // call parses data again.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }

        Type type = new TypeToken<GameLogin>(){}.getType();
        dataBean = JsonUtil.getBean(data,type);
        return dataBean;
    }
}
