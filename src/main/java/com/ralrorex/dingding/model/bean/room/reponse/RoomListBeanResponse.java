/*
 * Reads the same inherited data string in two shapes: getData parses a paged
 * HttpPageResponseRoomList object, and getDataList parses a bare list of RoomListBean. Each getter
 * decrypts with the signature when data does not open with { or [, and caches its result in its
 * own field.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class RoomListBeanResponse extends BaseHttpResponse {
    private HttpPageResponseRoomList dataBean;
    private List<RoomListBean> roomList;

    public HttpPageResponseRoomList getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Unlike the sibling response classes, data is left encrypted here, so every call
            // decrypts again.
            String decryptData = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            dataBean = JsonUtil.getBean(decryptData, HttpPageResponseRoomList.class);
            return dataBean;
        }
        return dataBean;
    }

    public List<RoomListBean> getDataList() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String decryptData = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            // Expects the payload to be a JSON array; the anonymous TypeToken keeps the element
            // type.
            roomList = JsonUtil.getBean(decryptData, new TypeToken<List<RoomListBean>>() {
            }.getType());
            return roomList;
        }
        return roomList;
    }
}
