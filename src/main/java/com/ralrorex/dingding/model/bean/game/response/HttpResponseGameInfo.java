/*
 * Parses the inherited data string directly into a GameInfoBean, without the decryption check
 * other responses use.
 */
package com.ralrorex.dingding.model.bean.game.response;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.GameInfoBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseGameInfo extends BaseHttpResponse {
    private GameInfoBean dataBean;

    public GameInfoBean getDataBean() {
        // Signature 0 or empty data skip parsing; the private field is returned as it stands.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }

        Type type = new TypeToken<GameInfoBean>(){}.getType();
        dataBean = JsonUtil.getBean(data,type);
        return dataBean;
    }
}
