/*
 * Holds one page of topic entries, each with id, name, description, image url and join count,
 * together with the int pages value read from the same response.
 */
package com.ralrorex.dingding.network.bean;

import java.util.List;

/**
 * Page of topics.
 */
public class TopicListWithPageBean {
    private List<ListBean> list;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Unlike TopicDetailBean, an entry here carries its topicId but no post count.
     */
    public static class ListBean {
        private String description;
        private int joinNum;
        private String topicId;
        private String topicName;
        private String url;

        public String getDescription() {
            return description;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getUrl() {
            return url;
        }
    }
}
