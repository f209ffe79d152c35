/*
 * Send-result response: getData decodes the inherited data string once into a DataBean whose code,
 * msg and nested BalanceBean show how sending went, then caches it.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Answer to sending a room red packet.
 */
public class RoomSendRedPackageBean extends BaseHttpResponse {
    private DataBean dataBean;

    /**
     * Parses data on the first call and keeps the result, so later changes to it are seen by
     * later calls. Plain JSON is parsed as it is; other text is decrypted with the signature.
     */
    public DataBean getData() {
        if (dataBean == null && signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, DataBean.class);
        }
        return dataBean;
    }

    /**
     * Result of sending: code is null when sending went through, or a reason (7001, 8001: not
     * enough balance, 8002: diamonds must be exchanged for gold first) with msg and the amounts.
     */
    public static class DataBean {
        /**
         * Integer, not int, so a missing code stays null instead of turning into 0. Compare it
         * with equals: for a value such as 7001, outside the small cached Integer range, ==
         * compares object identity.
         */
        private Integer code;
        private String msg;
        private BalanceBean data;

        public Integer getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public BalanceBean getData() {
            return data;
        }
    }

    /**
     * Public fields filled by parsing, with no getters; diamond and gold are ints and tips is a
     * String.
     */
    public static class BalanceBean {
        public String tips;
        public int diamond;
        public int gold;
    }
}
