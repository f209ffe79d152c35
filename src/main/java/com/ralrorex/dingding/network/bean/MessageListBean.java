/*
 * Turns the message list response into a DataBean once and caches it, so every later getData call
 * shares the same object. DataBean carries two ChatListBean lists, the latest interaction notice,
 * the latest system notice, a page count and a total unread count. Several unread counts have
 * setters, so screens can clear or change them on the cached object. No count is derived from
 * another, so each one must be updated on its own.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Message list: chats, the latest interaction and system notices, and the unread count.
 */
public class MessageListBean extends BaseHttpResponse {
    private DataBean dataBean;

    /**
     * Parses data on the first call and keeps the result, so later changes to it are seen by
     * later calls. Plain JSON is parsed as it is; other text is decrypted with the signature.
     */
    public DataBean getData() {
        // With signature 0 or an empty data string, nothing is parsed and null comes back; if
        // parsing yields null, the next call tries again.
        if (dataBean == null && signature != 0 && !TextUtils.isEmpty(data)) {
            // Text counts as JSON only when its first character is { or [; anything else,
            // including JSON with leading whitespace, goes to AESEncoder.decrypt.
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        /**
         * chatList and list share the ChatListBean type but are separate fields with separate
         * getters; nothing here merges them.
         */
        private List<ChatListBean> chatList;
        private InteractNoticeBean interactNotice;
        private List<ChatListBean> list;
        private int pages;
        private SystemNoticeBean systemNotice;
        /**
         * A separate total: clearing one chat's unreadNum from 3 to 0 leaves unRead as it was
         * until setUnRead is also called.
         */
        private int unRead;

        public List<ChatListBean> getChatList() {
            return chatList;
        }

        public InteractNoticeBean getInteractNotice() {
            return interactNotice;
        }

        public List<ChatListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public SystemNoticeBean getSystemNotice() {
            return systemNotice;
        }

        public int getUnRead() {
            return unRead;
        }

        public void setUnRead(int unRead) {
            this.unRead = unRead;
        }

        /**
         * Serializable on its own, without the outer DataBean, so a single chat entry can be
         * written out; that works only if playStatus is null or also Serializable.
         */
        public static class ChatListBean implements Serializable {
            private String alias;
            /**
             * Has a setter but no getter, so its value cannot be read back through this class.
             */
            private int chatId;
            private int flagTop;
            private int groupId;
            private int notDisturb;
            private PlayStatus playStatus;
            private int sex;
            /**
             * An int that the class only stores; no ordering of either list happens here.
             */
            private int sort;
            private int targetId;
            private String thumbIconURL;
            private int unreadNum;

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setChatId(int chatId) {
                this.chatId = chatId;
            }

            public int getFlagTop() {
                return flagTop;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public int getNotDisturb() {
                return notDisturb;
            }

            public PlayStatus getPlayStatus() {
                return playStatus;
            }

            public void setPlayStatus(PlayStatus playStatus) {
                this.playStatus = playStatus;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getTargetId() {
                return targetId;
            }

            public void setTargetId(int targetId) {
                this.targetId = targetId;
            }

            public String getThumbIconURL() {
                return thumbIconURL;
            }

            public void setThumbIconURL(String thumbIconURL) {
                this.thumbIconURL = thumbIconURL;
            }

            public int getUnreadNum() {
                return unreadNum;
            }

            public void setUnreadNum(int unreadNum) {
                this.unreadNum = unreadNum;
            }
        }

        /**
         * Only unreadNum can be changed; the nickname and notice source keep the values they were
         * given.
         */
        public static class InteractNoticeBean {
            private String nickName;
            private int noticeSource;
            private int unreadNum;

            public String getNickName() {
                return nickName;
            }

            public int getNoticeSource() {
                return noticeSource;
            }

            public int getUnreadNum() {
                return unreadNum;
            }

            public void setUnreadNum(int unreadNum) {
                this.unreadNum = unreadNum;
            }
        }

        public static class SystemNoticeBean {
            private String title;
            private int unreadNum;

            public String getTitle() {
                return title;
            }

            public int getUnreadNum() {
                return unreadNum;
            }

            public void setUnreadNum(int unreadNum) {
                this.unreadNum = unreadNum;
            }
        }
    }
}
