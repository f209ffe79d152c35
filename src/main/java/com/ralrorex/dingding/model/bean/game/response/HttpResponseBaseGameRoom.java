/*
 * Offers two readings of the same inherited data string: a paged HttpResponseGameRoom or a bare
 * list of GameRoom. Both getters apply the same decrypt-if-not-JSON step and fill only their own
 * field, so the caller must pick the getter matching the shape of data.
 */
package com.ralrorex.dingding.model.bean.game.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.game.GameRoom;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseBaseGameRoom extends BaseHttpResponse {

    public List<GameRoom> list;

    public HttpResponseGameRoom dataBean;

    public HttpResponseGameRoom getDataBean() {
        // Signature 0 or empty data returns the field unparsed; otherwise it is rebuilt on each
        // call.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String jsonTemp =  data;
        if(!data.startsWith("{")&&!data.startsWith("[")) {// 已加密，先解密
            jsonTemp = AESEncoder.decrypt( signature, data);
        }
        Type type = new TypeToken<HttpResponseGameRoom>() {
        }.getType();
        dataBean = JsonUtil.getBean(jsonTemp, type);
        return dataBean;
    }
    public List<GameRoom> getDataBeanList() {
        // Same guard as getDataBean, but the stored list field is what comes back untouched.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return list;
        }
        String jsonTemp =  data;
        if(!data.startsWith("{")&&!data.startsWith("[")) {// 已加密，先解密
            jsonTemp = AESEncoder.decrypt( signature, data);
        }
        // The anonymous TypeToken subclass keeps the GameRoom element type so the list is read as
        // GameRoom objects.
        Type type = new TypeToken<List<GameRoom>>() {
        }.getType();
        list = JsonUtil.getBean(jsonTemp, type);
        return list;
    }
}
