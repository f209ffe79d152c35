/*
 * One post as the square's lists hold it: content, author details, counters, the attached
 * resources, and rootPost when it forwards another post. It implements Serializable, and
 * serialization succeeds only if the nested CommentBean, DynamicResource, DynamicRootPostBean and
 * TopicDetailBean objects it holds are serializable too. Many setters let a list update likes,
 * comments, forwards and author fields in place. Callers set nearbyItem, topicItem and
 * topicDetailBean to mark or enrich an entry.
 */
package com.ralrorex.dingding.network.bean;

import java.io.Serializable;

import java.util.List;

/**
 * One post of the square, with its resources, the post it forwards and its topic.
 */
public class DynamicBean implements Serializable {
    /**
     * atMap and forwardMap are plain Strings kept as received; nothing here parses their format.
     */
    private String atMap;
    private int charmLevel;
    private List<CommentBean> commentList;
    private int commentNum;
    private String content;
    private String createTime;
    /**
     * These ids are Strings, unlike id, rootId and userId, which are ints.
     */
    private List<String> forwardIdList;
    private String forwardMap;
    private int forwardNum;
    private String iconFrame;
    private int id;
    /**
     * isPraise is an int flag. A like changes it together with praiseNum through the setters, for
     * example praiseNum 7 becoming 8.
     */
    private int isPraise;
    private int level;
    /**
     * nearbyItem and topicItem start false and change only through their setters.
     */
    private boolean nearbyItem;
    private String nickName;
    private int praiseNum;
    private String remark;
    private List<DynamicResource> resourceList;
    /**
     * rootId and rootPost describe the forwarded post; rootPost stays null unless the data fills
     * it.
     */
    private int rootId;
    private DynamicRootPostBean rootPost;
    private int sex;
    private String thumbIconUrl;
    /**
     * Starts null; callers attach a topic through setTopicDetailBean.
     */
    private TopicDetailBean topicDetailBean;
    /**
     * topicId is a String, while id and userId are ints, so compare them by their own types.
     */
    private String topicId;
    private boolean topicItem;
    private String topicName;
    private int userId;
    private int vip;
    /**
     * charmLevel, level and wealthLevel are separate ints with no setters, so they only change
     * when a new bean is parsed.
     */
    private int wealthLevel;

    public String getAtMap() {
        return atMap;
    }

    public void setAtMap(String atMap) {
        this.atMap = atMap;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getForwardIdList() {
        return forwardIdList;
    }

    public String getForwardMap() {
        return forwardMap;
    }

    public void setForwardMap(String forwardMap) {
        this.forwardMap = forwardMap;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public String getIconFrame() {
        return iconFrame;
    }

    public void setIconFrame(String iconFrame) {
        this.iconFrame = iconFrame;
    }

    public int getId() {
        return id;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getLevel() {
        return level;
    }

    public boolean isNearbyItem() {
        return nearbyItem;
    }

    public void setNearbyItem(boolean nearbyItem) {
        this.nearbyItem = nearbyItem;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getRemark() {
        return remark;
    }

    public List<DynamicResource> getResourceList() {
        return resourceList;
    }

    public int getRootId() {
        return rootId;
    }

    public DynamicRootPostBean getRootPost() {
        return rootPost;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public void setThumbIconUrl(String thumbIconUrl) {
        this.thumbIconUrl = thumbIconUrl;
    }

    public TopicDetailBean getTopicDetailBean() {
        return topicDetailBean;
    }

    public void setTopicDetailBean(TopicDetailBean topicDetailBean) {
        this.topicDetailBean = topicDetailBean;
    }

    public String getTopicId() {
        return topicId;
    }

    public boolean isTopicItem() {
        return topicItem;
    }

    public void setTopicItem(boolean topicItem) {
        this.topicItem = topicItem;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVip() {
        return vip;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }
}
