/*
 * Response that exposes the inherited code and msg and decodes data into a list of id and url
 * pairs. Unlike the other responses here, getData keeps no cache.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Answer of the room theme and room setting calls; the themes are DataBean items.
 */
public class RoomThemeBean extends BaseHttpResponse {

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** The themes (room types): data decrypted with the signature unless it is plain JSON. */
    public List<DataBean> getData() {
        // Returns null early when signature is 0 or data is null or empty.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return null;
        }
        String json = data.startsWith("[") || data.startsWith("{") ? data : AESEncoder.decrypt(signature, data);
        // Parses again on each call, so every call returns a new list and edits to an earlier list
        // are lost.
        return JsonUtil.getBean(json, new TypeToken<List<DataBean>>() {}.getType());
    }

    public static class DataBean {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
