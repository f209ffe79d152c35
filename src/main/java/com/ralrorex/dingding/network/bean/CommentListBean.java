/*
 * Response wrapper for one page of a post's comments. getData decodes data into a DataBean that
 * holds the comments and the total page count, and keeps it for later calls. Each ListBean is one
 * comment, with reply fields (content, nick name, remark and count) and praise fields that a list
 * can change in place. ListBean is Serializable, so a single comment can be handed on by itself.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Page of comments of a post.
 */
public class CommentListBean extends BaseHttpResponse {
    private DataBean dataBean;

    /**
     * Parses data on the first call and keeps the result, so later changes to it are seen by
     * later calls. Plain JSON is parsed as it is; other text is decrypted with the signature.
     */
    public DataBean getData() {
        // Returns null while signature is 0 or data is empty, so an empty or unsigned answer looks
        // the same as a failed parse.
        if (dataBean == null && signature != 0 && !TextUtils.isEmpty(data)) {
            // Only the first character is tested, so '{' or '[' skips decryption and any other
            // start is decrypted.
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Total page count, which a caller can compare with the page it asked for to decide
         * whether to stop loading.
         */
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        /**
         * ListBean is Serializable while DataBean is not, so one comment can be serialized alone
         * but a whole page cannot.
         */
        public static class ListBean implements Serializable {
            private String content;
            private String createTime;
            private int id;
            /**
             * isPraise is an int flag, not a boolean. After a like, a caller changes it and
             * praiseNum together on the same object, for example praiseNum 4 becoming 5.
             */
            private int isPraise;
            private String nickName;
            private int postId;
            private int praiseNum;
            private String remark;
            /**
             * The reply fields have no setters; only the praise state can change after parsing.
             */
            private String replyContent;
            private String replyNickName;
            private int replyNum;
            private String replyRemark;
            private int sex;
            private String thumbIconUrl;
            /**
             * userId is an int here, while most write beans in this package take it as a String.
             */
            private int userId;
            private int vip;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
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

            public String getNickName() {
                return nickName;
            }

            public int getPostId() {
                return postId;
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

            public String getReplyContent() {
                return replyContent;
            }

            public String getReplyNickName() {
                return replyNickName;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public String getReplyRemark() {
                return replyRemark;
            }

            public int getSex() {
                return sex;
            }

            public String getThumbIconUrl() {
                return thumbIconUrl;
            }

            public int getUserId() {
                return userId;
            }

            public int getVip() {
                return vip;
            }
        }
    }
}
