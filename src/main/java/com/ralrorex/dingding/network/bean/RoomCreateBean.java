/*
 * Decodes the inherited data string into a DataBean with two String ids. It parses on the first
 * getData call and returns the cached object after that.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Answer of opening a room: room and game id.
 */
public class RoomCreateBean extends BaseHttpResponse {
    private DataBean dataBean;

    /**
     * Parses data on the first call and keeps the result, so later changes to it are seen by
     * later calls. Plain JSON is parsed as it is; other text is decrypted with the signature.
     */
    public DataBean getData() {
        // With signature 0 or empty data nothing is parsed and null is returned, so callers must
        // check the result before reading the ids.
        if (dataBean == null && signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        /**
         * Both ids are kept as Strings, while many list items in these responses use int ids.
         */
        private String gameId;
        private String roomId;

        public String getGameId() {
            return gameId;
        }

        public String getRoomId() {
            return roomId;
        }
    }
}
