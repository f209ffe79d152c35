/*
 * Holds everything one public-screen message can show. It has the sender's id, alias, avatar,
 * levels, role, sex, vip and badge values, and one nullable field for each kind of payload: text,
 * emoji, gift animation, image, bottle, enter notice, manager change or wheel. messageType is an
 * int that a reader can use to choose among those payloads. Every field has a setter, so callers
 * fill an instance field by field, and because the class is Serializable the whole message can be
 * passed in an Intent or Bundle.
 */
package com.ralrorex.dingding.network.socket;

import com.google.protobuf.ByteString;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.ralrorex.dingding.network.bean.EmojiInfoBean;

import java.io.Serializable;

/**
 * One message of a room's public screen, made from a socket message or sent locally.
 */
public class SocketRoomChatBean implements Serializable {
    private String alias;
    private int charmLevel;
    private EmojiInfoBean emojiInfo;
    /**
     * giftInfo reuses the PresentAnimationInfo type from the shared im module rather than a bean
     * of this package.
     */
    private PresentAnimationInfo giftInfo;
    private ImageInfo imageInfo;
    /**
     * level has a setter but no getter, and nameplate, roomId, sex and socketRoomManagerSet are
     * write-only as well, so once stored these values cannot be read back through this class.
     */
    private int level;
    private String message;
    /**
     * messageId is a String supplied from outside; nothing here generates or checks it, so whether
     * it is unique depends on the caller.
     */
    private String messageId;
    /**
     * messageType is a plain int that is never checked against the payload fields, so a caller
     * must set it to match the payload it filled.
     */
    private int messageType;
    private String nameplate;
    private int novice;
    private int pretty;
    private int role;
    /**
     * roomId is kept as a String, while RoomFloatService passes a room id to RoomActivity as an
     * int parsed from a String.
     */
    private String roomId;
    private int sex;
    /**
     * Like emojiInfo and giftInfo, these payload types are declared elsewhere. Java serialization
     * of this message throws NotSerializableException if one of them is non-null and its class
     * does not implement Serializable.
     */
    private SocketRoomBottle socketRoomBottle;
    private SocketRoomEnterBean socketRoomEnterBean;
    private SocketRoomManagerSet socketRoomManagerSet;
    private SocketRoomWheel socketRoomWheel;
    /**
     * thumbIconURL ends in capital URL, unlike thumbIconUrl in the profile beans, so keep the
     * capitals when copying between them.
     */
    private String thumbIconURL;
    /**
     * userId is a String, while SocketHeadBean holds the user id as a long, so the value has to be
     * converted between the two.
     */
    private String userId;
    private int vip;
    private int wealthLevel;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public EmojiInfoBean getEmojiInfo() {
        return emojiInfo;
    }

    public void setEmojiInfo(EmojiInfoBean emojiInfo) {
        this.emojiInfo = emojiInfo;
    }

    public PresentAnimationInfo getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(PresentAnimationInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setNameplate(String nameplate) {
        this.nameplate = nameplate;
    }

    public int getNovice() {
        return novice;
    }

    public void setNovice(int novice) {
        this.novice = novice;
    }

    public int getPretty() {
        return pretty;
    }

    public void setPretty(int pretty) {
        this.pretty = pretty;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public SocketRoomBottle getSocketRoomBottle() {
        return socketRoomBottle;
    }

    public void setSocketRoomBottle(SocketRoomBottle socketRoomBottle) {
        this.socketRoomBottle = socketRoomBottle;
    }

    public SocketRoomEnterBean getSocketRoomEnterBean() {
        return socketRoomEnterBean;
    }

    public void setSocketRoomEnterBean(SocketRoomEnterBean socketRoomEnterBean) {
        this.socketRoomEnterBean = socketRoomEnterBean;
    }

    public void setSocketRoomManagerSet(SocketRoomManagerSet socketRoomManagerSet) {
        this.socketRoomManagerSet = socketRoomManagerSet;
    }

    public SocketRoomWheel getSocketRoomWheel() {
        return socketRoomWheel;
    }

    public void setSocketRoomWheel(SocketRoomWheel socketRoomWheel) {
        this.socketRoomWheel = socketRoomWheel;
    }

    public String getThumbIconURL() {
        return thumbIconURL;
    }

    public void setThumbIconURL(String thumbIconURL) {
        this.thumbIconURL = thumbIconURL;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    /**
     * Image payload of a message: its width and height, an extension, the raw bytes as a protobuf
     * ByteString, a url and a litimg string. imageExt and imageFile have only setters, so bytes
     * put here cannot be read back through this class.
     */
    public static class ImageInfo implements Serializable {
        /**
         * width and height are plain ints that stay 0 until they are set; a reader that scales by
         * them has to handle 0.
         */
        private int height;
        private String imageExt;
        /**
         * The file bytes live inside the object, so a filled ImageInfo is as large as the image,
         * and setting imageURL does not clear them.
         */
        private ByteString imageFile;
        private String imageURL;
        private String litimg;
        private int width;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImageExt(String imageExt) {
            this.imageExt = imageExt;
        }

        public void setImageFile(ByteString imageFile) {
            this.imageFile = imageFile;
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

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
