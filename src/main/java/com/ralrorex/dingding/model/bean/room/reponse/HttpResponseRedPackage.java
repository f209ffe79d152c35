/*
 * Turns the response's data string into a list of SocketRoomRedPackageBean, decrypting it first
 * when it does not start with { or [, and stores the list in dataBean.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.network.socket.SocketRoomRedPackageBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class HttpResponseRedPackage extends BaseHttpResponse {
    private List<SocketRoomRedPackageBean> dataBean;

    public List<SocketRoomRedPackageBean> getList() {
        // Here a zero signature or empty data yields a fresh empty list instead of the stored
        // field, so callers get a list object in that case.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);

        dataBean = JsonUtil.getBean(json, new TypeToken<List<SocketRoomRedPackageBean>>() {
        }.getType());
        return dataBean;
    }
}
