/*
 * Reads a music-library response whose payload is a JSON list of
 * RoomMusicLibraryBean.DataBean.ListBean items. getData parses the inherited data string,
 * decrypting it first only when it does not already look like JSON, and caches the list for calls
 * with no payload.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * 音乐返回本地解析数据
 */
public class RoomMusicLibraryNativeBean extends BaseHttpResponse {

    private List<RoomMusicLibraryBean.DataBean.ListBean> dataBean;

    public List<RoomMusicLibraryBean.DataBean.ListBean> getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data;
            // Text starting with "[" or "{" is taken as plain JSON; any other text, such as a
            // payload that starts with a letter, is sent through AESEncoder.decrypt first.
            if (!(json.startsWith("[") || json.startsWith("{"))) {
                json = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(json, new TypeToken<List<RoomMusicLibraryBean.DataBean.ListBean>>() {}.getType());
            return dataBean;
        }
        return dataBean;
    }


}
