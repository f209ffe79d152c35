/*
 * Holds the parameters for publishing a dynamic post: topic id and title, text content, forward
 * and @ targets, and the id, publisher and root flag of the dynamic being acted on. It is a plain
 * mutable bean with no logic. Object fields start null and the root flag starts false until a
 * setter fills them. The forward and @ targets share the nested ForwardMapBean type, and the
 * bundle is Serializable, so every object reachable from it must be serializable too.
 */
package com.ralrorex.dingding.network.location;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 动态发布参数：话题、内容、转发对象与@对象
 */
public class DynamicPublishBundle implements Serializable {

    private String topicId; //话题Id
    private String topicName; //话题标题

    private String content; //发布动态文字内容

    /**
     * This field and atMap both use ForwardMapBean, which itself holds both a forwardMap and an
     * atMap. Nothing here says which inner map goes with which role, so the code that writes a
     * bundle and the code that reads it must agree on that.
     */
    private ForwardMapBean forwardMap; //转发对象
    /**
     * The list is kept and returned by reference with no copy, so a caller that changes it after
     * the setter call also changes this bundle.
     */
    private List<String> forwardIdList; // 转发动态Id列表

    private ForwardMapBean atMap; //@对象列表

    private String dynamicId; // 动态Id
    private String dynamicUserId; // 动态发布者Id
    private String dynamicPublisherName; // 动态发布者名称
    /**
     * The accessors are isRootDynamic and setRootDynamic, so by Java Beans naming the property is
     * rootDynamic while the field is isRootDynamic. Field-based and accessor-based mappers
     * therefore see different names.
     */
    private boolean isRootDynamic; //原始动态

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ForwardMapBean getForwardMap() {
        return forwardMap;
    }

    public void setForwardMap(ForwardMapBean forwardMap) {
        this.forwardMap = forwardMap;
    }

    public List<String> getForwardIdList() {
        return forwardIdList;
    }

    public void setForwardIdList(List<String> forwardIdList) {
        this.forwardIdList = forwardIdList;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicUserId() {
        return dynamicUserId;
    }

    public void setDynamicUserId(String dynamicUserId) {
        this.dynamicUserId = dynamicUserId;
    }

    public String getDynamicPublisherName() {
        return dynamicPublisherName;
    }

    public void setDynamicPublisherName(String dynamicPublisherName) {
        this.dynamicPublisherName = dynamicPublisherName;
    }

    public boolean isRootDynamic() {
        return isRootDynamic;
    }

    public void setRootDynamic(boolean rootDynamic) {
        isRootDynamic = rootDynamic;
    }

    public ForwardMapBean getAtMap() {
        return atMap;
    }

    public void setAtMap(ForwardMapBean atMap) {
        this.atMap = atMap;
    }

    public static class ForwardMapBean implements Serializable {
        /**
         * The map values are typed Object, so Java serialization of the enclosing bundle throws
         * NotSerializableException if any value put here is not serializable.
         */
        private Map<String, Object> forwardMap;

        public Map<String, Object> getForwardMap() {
            return forwardMap;
        }

        public void setForwardMap(Map<String, Object> forwardMap) {
            this.forwardMap = forwardMap;
        }

        /**
         * This map starts null like forwardMap, so a reader should expect either map of a given
         * instance to be null.
         */
        private Map<String, Object> atMap;

        public Map<String, Object> getAtMap() {
            return atMap;
        }

        public void setAtMap(Map<String, Object> atMap) {
            this.atMap = atMap;
        }

    }

}
