/*
 * Turns the data string of a topic response into a list of topic entries and caches that list on
 * the object, decrypting the string first when it does not look like JSON. Each entry has an id, a
 * name and a url from the server. The locationIcon and topic name setters let code build or
 * relabel entries of its own and put them in the same list.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Topics that posts can be published under.
 */
public class TopicListBean extends BaseHttpResponse {
    private List<DataBean> dataBean;

    /**
     * Parses data on the first call and keeps the result, so later changes to it are seen by
     * later calls. Plain JSON is parsed as it is; other text is decrypted with the signature.
     */
    public List<DataBean> getData() {
        // Parsing runs only when nothing is cached, signature is non-zero and data is non-empty,
        // so with signature 0 this returns null even for plain JSON, unlike VisitorRecordBean.
        // dataBean is never cleared once set, so a later change to data is not parsed again.
        if (dataBean == null && signature != 0 && !TextUtils.isEmpty(data)) {
            // Only the first character is checked, so JSON that begins with whitespace goes to
            // AESEncoder.decrypt like any other text.
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            // The anonymous TypeToken subclass keeps the generic List<DataBean> type at runtime,
            // so the elements are built as DataBean objects rather than untyped maps.
            dataBean = JsonUtil.getBean(json, new TypeToken<List<DataBean>>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean {
        /**
         * Resource id of a local icon for entries the app adds itself (the "all topics" entry);
         * topics from the server have a url instead.
         */
        private int locationIcon;
        private String topicId;
        private String topicName;
        private String url;

        public int getLocationIcon() {
            return locationIcon;
        }

        public void setLocationIcon(int locationIcon) {
            this.locationIcon = locationIcon;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getUrl() {
            return url;
        }
    }
}
