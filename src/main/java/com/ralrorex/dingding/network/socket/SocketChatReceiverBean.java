/*
 * Describes one chat message received over the socket. It holds ids for the record, group, sender
 * and message, the text, ordering and type values, the creation time and the sender's profile. It
 * also holds optional payloads for images, voice, video, invites, voice invites, emoji animation,
 * activity recommendations and orders. Each payload has its own field, and nothing in this class
 * ties messageType to which one is set, so readers must null-check each. Media payloads can carry
 * inline bytes as a protobuf ByteString, or a URL plus an extension. State is set through setters,
 * except in the nested ESUserInfoBean, whose fields are public.
 */
package com.ralrorex.dingding.network.socket;

import com.ralrorex.dingding.network.bean.ActivityInfo;
import com.ralrorex.dingding.network.bean.ChatSingleOrderInfo;
import com.ralrorex.dingding.network.bean.EmojiInfoBean;
import com.ralrorex.dingding.network.bean.VoiceInvite;
import com.google.protobuf.ByteString;

import java.io.Serializable;

public class SocketChatReceiverBean implements Serializable {

    /**
     * 语音邀请
     */
    private VoiceInvite mVoiceInvite;

    /**
     * 表情动画
     */
    private EmojiInfoBean mEmojiInfoBean;

    /**
     * recordId and groupId are longs, while userId and messageId are Strings. Keep these types in
     * mind when matching this message against beans that store the same ids differently.
     */
    private long recordId;
    private long groupId;
    private String userId;
    private String message;
    private String messageId;
    /**
     * messageSort and the sort field further down are two separate ints, and neither is derived
     * from the other. ESInviteInfoBean also has its own sort.
     */
    private int messageSort;
    /**
     * Stored as a raw int with no checks. Setting it does not set or clear any payload field, so
     * the type and the payloads can disagree.
     */
    private int messageType;
    /**
     * The image, voice, video and invite payloads are null until set, and a message may carry
     * several of them or none.
     */
    private ESImageInfoBean imageInfo;
    private ESVoiceInfoBean voiceInfo;
    private ESVideoInfoBean videoInfo;
    private ESInviteInfoBean inviteInfo;
    /**
     * An int, not a boolean. It reads 0 until set, and no values are defined here.
     */
    private int isAction;
    /**
     * Kept as text exactly as supplied; this class neither parses nor validates it.
     */
    private String createTime;
    /**
     * The field and its accessors getMesssageOwner and setMesssageOwner share the same spelling,
     * so a mapper keyed on property names looks for messsageOwner. The type is this file's
     * public-field ESUserInfoBean.
     */
    private ESUserInfoBean messsageOwner;
    private int sort;

    /**
     * Plain text with no link to messageType; it is null until set.
     */
    private String tipsMessage;

    /**
     * 活动推荐的信息
     */
    private ActivityInfo activityInfo;
    /**
     * 下单消息
     */
    private ChatSingleOrderInfo chatSingleOrderInfo;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getMessageSort() {
        return messageSort;
    }

    public void setMessageSort(int messageSort) {
        this.messageSort = messageSort;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public ESImageInfoBean getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ESImageInfoBean imageInfo) {
        this.imageInfo = imageInfo;
    }

    public ESVoiceInfoBean getVoiceInfo() {
        return voiceInfo;
    }

    public void setVoiceInfo(ESVoiceInfoBean voiceInfo) {
        this.voiceInfo = voiceInfo;
    }

    public ESVideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(ESVideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public ESInviteInfoBean getInviteInfo() {
        return inviteInfo;
    }

    public void setInviteInfo(ESInviteInfoBean inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public int getIsAction() {
        return isAction;
    }

    public void setIsAction(int isAction) {
        this.isAction = isAction;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ESUserInfoBean getMesssageOwner() {
        return messsageOwner;
    }

    public void setMesssageOwner(ESUserInfoBean messsageOwner) {
        this.messsageOwner = messsageOwner;
    }

    /**
     * An image can arrive as inline bytes in imageFile with an imageExt extension, or as imageURL,
     * with litimg held alongside. The class does not require any of these to be present.
     */
    public static class ESImageInfoBean implements Serializable {
        private String litimg;
        private String imageExt;
        private ByteString imageFile;
        private String imageURL;
        /**
         * Width and height read 0 until set, so code that computes an aspect ratio from them must
         * guard against division by zero.
         */
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public ByteString getImageFile() {
            return imageFile;
        }

        public void setImageFile(ByteString imageFile) {
            this.imageFile = imageFile;
        }

        public String getImageExt() {
            return imageExt;
        }

        public void setImageExt(String imageExt) {
            this.imageExt = imageExt;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getLitimg() {
            return litimg;
        }

        public void setLitimg(String litimg) {
            this.litimg = litimg;
        }
    }

    /**
     * A voice clip is either inline bytes in voiceFile with voiceExt, or voiceURL. The duration is
     * an int, and its unit is not fixed here.
     */
    public static class ESVoiceInfoBean implements Serializable {
        private int duration;
        private ByteString voiceFile;
        private String voiceExt;
        private String voiceURL;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public ByteString getVoiceFile() {
            return voiceFile;
        }

        public void setVoiceFile(ByteString voiceFile) {
            this.voiceFile = voiceFile;
        }

        public String getVoiceExt() {
            return voiceExt;
        }

        public void setVoiceExt(String voiceExt) {
            this.voiceExt = voiceExt;
        }

        public String getVoiceURL() {
            return voiceURL;
        }

        public void setVoiceURL(String voiceURL) {
            this.voiceURL = voiceURL;
        }
    }

    /**
     * A video keeps its own bytes and extension, and a separate cover image with its own bytes,
     * extension and URL, so each file must be paired with its own extension.
     */
    public static class ESVideoInfoBean implements Serializable {
        /**
         * Width, height and duration read 0 until set, as in the image bean.
         */
        private int width;
        private int height;
        private int duration;
        private ByteString videoFile;
        private String videoExt;
        private ByteString coverFile;
        private String coverExt;
        private String videoURL;
        private String coverURL;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public ByteString getVideoFile() {
            return videoFile;
        }

        public void setVideoFile(ByteString videoFile) {
            this.videoFile = videoFile;
        }

        public String getVideoExt() {
            return videoExt;
        }

        public void setVideoExt(String videoExt) {
            this.videoExt = videoExt;
        }

        public ByteString getCoverFile() {
            return coverFile;
        }

        public void setCoverFile(ByteString coverFile) {
            this.coverFile = coverFile;
        }

        public String getCoverExt() {
            return coverExt;
        }

        public void setCoverExt(String coverExt) {
            this.coverExt = coverExt;
        }

        public String getVideoURL() {
            return videoURL;
        }

        public void setVideoURL(String videoURL) {
            this.videoURL = videoURL;
        }

        public String getCoverURL() {
            return coverURL;
        }

        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }
    }

    /**
     * inviteId is a long while roomId and gameCode are ints. inviteStatus and acceptStatus are two
     * separate ints with no values defined here.
     */
    public static class ESInviteInfoBean implements Serializable {
        private long inviteId;
        private String gameLink;
        private String inviteImageURL;
        private String inviteTitle;
        private int inviteStatus;
        private int acceptStatus;
        private int roomId;
        private int gameCode;
        /**
         * An ordering value for the invite itself, separate from the message's sort and
         * messageSort.
         */
        private int sort;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public long getInviteId() {
            return inviteId;
        }

        public void setInviteId(long inviteId) {
            this.inviteId = inviteId;
        }

        public String getGameLink() {
            return gameLink;
        }

        public void setGameLink(String gameLink) {
            this.gameLink = gameLink;
        }

        public String getInviteImageURL() {
            return inviteImageURL;
        }

        public void setInviteImageURL(String inviteImageURL) {
            this.inviteImageURL = inviteImageURL;
        }

        public String getInviteTitle() {
            return inviteTitle;
        }

        public void setInviteTitle(String inviteTitle) {
            this.inviteTitle = inviteTitle;
        }

        public int getInviteStatus() {
            return inviteStatus;
        }

        public void setInviteStatus(int inviteStatus) {
            this.inviteStatus = inviteStatus;
        }

        public int getAcceptStatus() {
            return acceptStatus;
        }

        public void setAcceptStatus(int acceptStatus) {
            this.acceptStatus = acceptStatus;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getGameCode() {
            return gameCode;
        }

        public void setGameCode(int gameCode) {
            this.gameCode = gameCode;
        }
    }

    /**
     * Has public fields with no accessors and a long userId, unlike the String-keyed
     * ESUserInfoBean in SocketChatEnterBean. It has no role field.
     */
    public static class ESUserInfoBean implements Serializable {
        public long userId;
        public String alias;
        public String iconURL;
        public String iconFrame;
        public String chatFrame;
        public String chatFrameAttribute;
    }

    /**
     * The fields keep an m prefix, while the accessors drop it, so the bean properties are
     * emojiInfoBean and voiceInvite.
     */
    public EmojiInfoBean getEmojiInfoBean() {
        return mEmojiInfoBean;
    }

    public void setEmojiInfoBean(EmojiInfoBean mEmojiInfoBean) {
        this.mEmojiInfoBean = mEmojiInfoBean;
    }

    public VoiceInvite getVoiceInvite() {
        return mVoiceInvite;
    }

    public void setVoiceInvite(VoiceInvite mVoiceInvite) {
        this.mVoiceInvite = mVoiceInvite;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public ChatSingleOrderInfo getChatSingleOrderInfo() {
        return chatSingleOrderInfo;
    }

    public void setChatSingleOrderInfo(ChatSingleOrderInfo chatSingleOrderInfo) {
        this.chatSingleOrderInfo = chatSingleOrderInfo;
    }

    public String getTipsMessage() {
        return tipsMessage;
    }

    public void setTipsMessage(String tipsMessage) {
        this.tipsMessage = tipsMessage;
    }
}
