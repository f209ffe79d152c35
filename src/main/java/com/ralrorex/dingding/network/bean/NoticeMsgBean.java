/*
 * Parses the notice response data once into a DataBean page of NoticeBean entries and returns that
 * same object on later calls.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Answer of the notice list: one page of the notices of one type.
 */
public class NoticeMsgBean extends BaseHttpResponse {
    private DataBean dataBean;

    /**
     * Parses data on the first call and keeps the result. Plain JSON is parsed as it is; other
     * text is decrypted with the signature.
     */
    public DataBean getData() {
        // Nothing is parsed and null is returned when signature is 0 or data is empty; after a
        // null parse, each call tries again.
        if (dataBean == null && signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        /**
         * Public fields with no accessors, read and written directly.
         */
        public int pages;
        public List<NoticeBean> list;
    }

    public static class NoticeBean {
        public int noticeId;
        public String title;
        public String content;
        public String createTime;
    }
}
