/*
 * Parses the response's data string into a list of RoomAction, decrypting it with the signature
 * when it does not start with { or [, and stores the list in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.RoomAction;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseRoomAction2 extends BaseHttpResponse {
    private List<RoomAction> dataBean;

    public List<RoomAction> getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<List<RoomAction>>() {
        }.getType();
        if (!data.startsWith("{") && !data.startsWith("[")) {
            // Replacing data with the decrypted text lets repeated getDataBean calls parse that
            // text instead of decrypting the original again.
            data = AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, type);
        return dataBean;
    }

}
