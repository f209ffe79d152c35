/*
 * Decrypts or parses the response data once into a DataBean page of InteractiveBean entries and
 * caches the result in dataBean.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Answer of the interaction message list: one page of comments, replies, forwards, likes and
 * mentions of the user's posts (noticeSource 1 to 6, as on the message page).
 */
public class InteractiveMsgBean extends BaseHttpResponse {
    private DataBean dataBean;

    /**
     * Parses data on the first call and keeps the result. Plain JSON is parsed as it is; other
     * text is decrypted with the signature.
     */
    public DataBean getData() {
        // Null comes back with no parsing when signature is 0 or data is empty; after a null parse
        // dataBean stays null, so each later call tries again.
        if (dataBean == null && signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        /**
         * Public mutable fields with no accessors, so callers read and write them directly;
         * because getData returns the cached object, such writes show up in later calls.
         */
        public int pages;
        public List<InteractiveBean> list;
    }

    public static class InteractiveBean {
        public int noticeId;
        public int userId;
        public String nickName;
        public String thumbIconUrl;
        public int noticeSource;
        public String content;
        public String createTime;
    }
}
