/*
 * Ranking response that can read the same inherited data string in two ways. getData decodes a
 * bare JSON array into a cached list, and getDataPage decodes an object with list and pages. Each
 * entry holds a user, a giver id, a level, a charm value and a mysteryMan flag.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Contribution and charm ranking of a room, as a list or as a page.
 */
public class RoomContributeBean extends BaseHttpResponse {
    /**
     * Cache used by getData only; getDataPage never reads or writes it.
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

    /**
     * Page-wrapped form of the same data. Returns null when signature is 0 or data is empty.
     */
    public DataPage getDataPage() {
        // Parses again on every call and keeps no cache, so each call returns a fresh DataPage and
        // edits to an earlier one are not kept.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            return JsonUtil.getBean(json, DataPage.class);
        }
        return null;
    }

    public static class DataBean {
        /**
         * The charm value arrives as a String, not a number.
         */
        private String charmValue;
        private int giveUserId;
        private int level;
        /**
         * A plain boolean, so it is false unless the JSON sets it.
         */
        private boolean mysteryMan;
        private String nickName;
        private int sex;
        private String thumbIconUrl;
        private int userId;
        private int vip;

        public String getCharmValue() {
            return charmValue;
        }

        public int getGiveUserId() {
            return giveUserId;
        }

        public int getLevel() {
            return level;
        }

        public boolean isMysteryMan() {
            return mysteryMan;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }

        public String getThumbIconUrl() {
            return thumbIconUrl;
        }

        public int getUserId() {
            return userId;
        }

        public int getVip() {
            return vip;
        }
    }

    /**
     * Public fields with no getters, read directly by callers.
     */
    public static class DataPage {
        public List<DataBean> list;
        public int pages;
    }
}
