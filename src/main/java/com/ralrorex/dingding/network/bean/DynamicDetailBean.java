/*
 * One post as the detail screen reads it. It has the same post fields as DynamicBean, but uses its
 * own nested ResourceBean and RootPostBean types and has no comment list, flags or topic bean. The
 * counters and the like flag have setters, so the screen can apply a like, comment or forward to
 * the shown post in place. id can also be set here, unlike in DynamicBean. The class is not
 * Serializable, unlike DynamicBean, so it cannot go through Java serialization.
 */
package com.ralrorex.dingding.network.bean;

import java.util.List;

/**
 * One post in detail, with its resources and the post it forwards.
 */
public class DynamicDetailBean {
    private String atMap;
    private int charmLevel;
    /**
     * commentNum, forwardNum and praiseNum can all be changed after parsing, for example
     * forwardNum 2 becoming 3 after a forward, so the screen updates without a new request.
     */
    private int commentNum;
    private String content;
    private String createTime;
    /**
     * Forward ids are Strings, while id, rootId and userId are ints.
     */
    private List<String> forwardIdList;
    private String forwardMap;
    private int forwardNum;
    private int id;
    /**
     * isPraise is an int flag that a caller changes together with praiseNum when a like is made or
     * undone.
     */
    private int isPraise;
    private int level;
    private String nickName;
    private int praiseNum;
    private String remark;
    private List<ResourceBean> resourceList;
    /**
     * rootId and rootPost describe the forwarded post; rootPost stays null unless the data fills
     * it.
     */
    private int rootId;
    private RootPostBean rootPost;
    private int sex;
    private String thumbIconUrl;
    /**
     * topicId is a String, while topicName is kept only for display.
     */
    private String topicId;
    private String topicName;
    private int userId;
    private int vip;
    /**
     * The three level fields have getters only, so they reflect the parsed answer and nothing
     * else.
     */
    private int wealthLevel;

    public String getAtMap() {
        return atMap;
    }

    public int getCharmLevel() {
        return charmLevel;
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

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getForwardIdList() {
        return forwardIdList;
    }

    public String getForwardMap() {
        return forwardMap;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public int getId() {
        return id;
    }

    /**
     * The id setter lets a caller fill or change the post id on a bean that did not come from
     * parsing.
     */
    public void setId(int id) {
        this.id = id;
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

    public String getNickName() {
        return nickName;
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

    public List<ResourceBean> getResourceList() {
        return resourceList;
    }

    public int getRootId() {
        return rootId;
    }

    public RootPostBean getRootPost() {
        return rootPost;
    }

    public int getSex() {
        return sex;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    /**
     * Resource of the post itself. Unlike RootPostBean.ResourceBean, it has setters for url,
     * thumbUrl, size, duration and type, so a caller can build a resource locally. coverUrl and id
     * have setters but no getters in this class.
     */
    public static class ResourceBean {
        private String coverUrl;
        private String description;
        private int duration;
        /**
         * width and height are ints, so an aspect ratio needs a float division: 1080 and 1920 give
         * 0.5625 rather than 0.
         */
        private int height;
        private int id;
        private String link;
        /**
         * resourceType is a plain int code; this class attaches no meaning to its values.
         */
        private int resourceType;
        private String thumbUrl;
        private String title;
        private String url;
        /**
         * Stays 0 until the parser or setWidth fills it, so a zero width means the size is unknown
         * before any division.
         */
        private int width;

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getDescription() {
            return description;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLink() {
            return link;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * The forwarded post in the detail answer. It is read-only and carries only content, id, the
     * author's id and name, and its own resources, with no counters or dates.
     */
    public static class RootPostBean {
        private String content;
        private int id;
        private String nickName;
        /**
         * This list uses the nested RootPostBean.ResourceBean type, not the outer
         * DynamicDetailBean.ResourceBean.
         */
        private List<ResourceBean> resourceList;
        private int userId;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public List<ResourceBean> getResourceList() {
            return resourceList;
        }

        public int getUserId() {
            return userId;
        }

        /**
         * A second, read-only ResourceBean with the same fields as the outer one but a separate
         * type. Values cannot be assigned across the two types, so moving a resource between them
         * means copying field by field.
         */
        public static class ResourceBean {
            private String coverUrl;
            private String description;
            private int duration;
            private int height;
            private int id;
            private String link;
            private int resourceType;
            private String thumbUrl;
            private String title;
            private String url;
            /**
             * Read-only here, so width and height, like every other field, keep the values set at
             * parsing.
             */
            private int width;

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getDescription() {
                return description;
            }

            public int getDuration() {
                return duration;
            }

            public int getHeight() {
                return height;
            }

            public int getId() {
                return id;
            }

            public String getLink() {
                return link;
            }

            public int getResourceType() {
                return resourceType;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public int getWidth() {
                return width;
            }
        }
    }
}
