/*
 * Wheel ranking response: getData decodes the inherited data string once into a list of entries
 * and caches it; each entry pairs a UserInfo with a list of gift items. Gift items reuse
 * RoomWheelListBean.DataBean, so a change to that class changes how these entries parse.
 */
package com.ralrorex.dingding.network.bean;

import com.ralrorex.dingding.model.bean.user.UserInfo;

import android.text.TextUtils;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Wheel ranking of a room.
 */
public class RoomWheelRankBean extends BaseHttpResponse {
    /**
     * Null until a parse succeeds; signature 0 or empty data keeps it null.
     */
    private List<DataBean> dataBean;

    /**
     * Parses data on the first call and keeps the result, so later changes to it are seen by
     * later calls. Plain JSON is parsed as it is; other text is decrypted with the signature.
     */
    public List<DataBean> getData() {
        if (dataBean == null && signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, new TypeToken<List<DataBean>>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean {
        private List<RoomWheelListBean.DataBean> gift;
        private UserInfo userInfo;

        public List<RoomWheelListBean.DataBean> getGift() {
            return gift;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }
}
