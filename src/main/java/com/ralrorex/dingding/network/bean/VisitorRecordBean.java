/*
 * Turns a visitor-list response's data string into a page of visit records, decrypting it first
 * unless it already starts like JSON.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Answer of the visitor list.
 */
public class VisitorRecordBean extends BaseHttpResponse {
    private DataBean dataBean;

    /**
     * Plain JSON is parsed as it is; other text is decrypted with the signature first.
     */
    public DataBean getDataBean() {
        // Unlike TopicListBean, this parses again on every call and accepts plain JSON even when
        // signature is 0. Text that is not JSON while signature is 0 is skipped, and the last
        // parsed value, or null, is returned.
        if (!TextUtils.isEmpty(data) && (signature != 0 || data.startsWith("{") || data.startsWith("["))) {
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        /**
         * pages and list are public fields written directly by the JSON parser; there are no
         * accessors.
         */
        public int pages;
        public List<ListBean> list;

        /**
         * One visit: id is the record's (the footprint ids a delete sends), userId the other user.
         */
        public static class ListBean {
            public int id;
            public int userId;
            public String nickName;
            public String thumbIconUrl;
            public String createTime;
        }
    }
}
