/*
 * Describes the state returned when a chat session is entered: result and sort values, the
 * participants' profiles, target and group ids, bulletin, system and about texts, and int
 * relationship flags for friend, mute, guild member and blacklist. It is a plain mutable bean with
 * a getter and setter for each field and no logic. The nested ESUserInfoBean keeps each
 * participant's id, alias, avatar and frame data and role.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;
import java.util.List;

public class SocketChatEnterBean implements Serializable {
    private int result;
    private int sort;
    /**
     * This list is null until set and is kept by reference. Each element is this file's own
     * ESUserInfoBean, not the same-named nested class in SocketChatReceiverBean, so imports must
     * pick the right one.
     */
    private List<ESUserInfoBean> userInfo;
    private String targetId;
    /**
     * groupId is a String here, while SocketChatReceiverBean keeps groupId as a long, so moving a
     * value between the two needs a conversion.
     */
    private String groupId;
    /**
     * The flags isFriend, isMute, isGuildMember and isBlacklist are ints, not booleans. They read
     * 0 until set, and the class gives no meaning to any value.
     */
    private int isFriend;
    private String bulletin;
    private String system;
    private String about;
    private int isMute;
    private int isGuildMember;
    private int isBlacklist;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsBlacklist() {
        return isBlacklist;
    }

    public void setIsBlacklist(int isBlacklist) {
        this.isBlacklist = isBlacklist;
    }

    public List<ESUserInfoBean> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<ESUserInfoBean> userInfo) {
        this.userInfo = userInfo;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public int getIsGuildMember() {
        return isGuildMember;
    }

    public void setIsGuildMember(int isGuildMember) {
        this.isGuildMember = isGuildMember;
    }


    /**
     * Unlike the public-field ESUserInfoBean in SocketChatReceiverBean, this one has private
     * fields with accessors and a String userId, plus a role.
     */
    public static class ESUserInfoBean implements Serializable {
        private String userId;
        private String alias;
        private String iconURL;
        private String iconFrame;
        private String chatFrame;
        private String chatFrameAttribute;
        /**
         * An int that reads 0 until set; no values are defined in this class.
         */
        private int role;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getIconURL() {
            return iconURL;
        }

        public void setIconURL(String iconURL) {
            this.iconURL = iconURL;
        }

        public String getIconFrame() {
            return iconFrame;
        }

        public void setIconFrame(String iconFrame) {
            this.iconFrame = iconFrame;
        }

        public String getChatFrame() {
            return chatFrame;
        }

        public void setChatFrame(String chatFrame) {
            this.chatFrame = chatFrame;
        }

        public String getChatFrameAttribute() {
            return chatFrameAttribute;
        }

        public void setChatFrameAttribute(String chatFrameAttribute) {
            this.chatFrameAttribute = chatFrameAttribute;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }
    }
}
