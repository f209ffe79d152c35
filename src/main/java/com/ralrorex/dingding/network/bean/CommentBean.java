/*
 * Serializable comment record with public fields; the comment and post ids are ints, while userId
 * and praiseNum are strings.
 */
package com.ralrorex.dingding.network.bean;

import java.io.Serializable;

/**
 * Describtion 评论
 */

public class CommentBean implements Serializable {
    public int id;
    public int postId;//帖子ID
    public String nickName;
    public String remark;
    public String userId;
    public String praiseNum;
    public String createTime;
    public String content;

}
