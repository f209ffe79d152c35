/*
 * Holds one topic's name, description, image url and its join and post counts, all readable only
 * through getters; being Serializable, the whole object can be put into an Intent or Bundle.
 */
package com.ralrorex.dingding.network.bean;

import java.io.Serializable;

/**
 * One topic with its counts.
 */
public class TopicDetailBean implements Serializable {
    private String description;
    private int joinNum;
    private int postNum;
    private String topicName;
    private String url;

    public String getDescription() {
        return description;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getPostNum() {
        return postNum;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getUrl() {
        return url;
    }
}
