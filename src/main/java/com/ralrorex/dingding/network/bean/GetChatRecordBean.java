/*
 * Holds one page of chat records from the server and turns the response's raw data string into a
 * DataBean only when asked. getData reads the inherited signature and data fields. It decrypts
 * data with AESEncoder when the text does not already look like JSON, parses it through JsonUtil
 * and caches the result in dataBean; setData writes the same cache. DataBean carries the paging
 * counters and the list of ListBean records, and each record holds optional nested objects for
 * invites, images, voice and the sender's profile. The image and voice holders each keep two URL
 * spellings, and their getters fall back from one to the other.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class GetChatRecordBean extends BaseHttpResponse {
    /**
     * Parsed payload cache. It is filled by setData or by each getData call that parses, and
     * returned unchanged when there is nothing to parse.
     */
    private DataBean dataBean;
    /**
     * The code and msg accessors only pass through to the fields inherited from BaseHttpResponse.
     */
    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the cached dataBean when signature is 0 or data is null or empty, so a value given
     * to setData comes back only in that case. Otherwise it parses data again on every call and
     * overwrites the cache, so a later getData replaces anything setData stored. Failures inside
     * decrypt or getBean are not caught here and reach the caller as they are.
     */
    public DataBean getData() {
        // With a zero signature the payload is neither decrypted nor parsed, even when data holds
        // plain JSON.
        if (signature == 0L || TextUtils.isEmpty(data)){
            return dataBean;
        }
        // json starts as the raw data and is replaced by the decrypted text only when needed; the
        // inherited data field itself is never rewritten.
        String json = data;
        // Only the first character is checked. A payload such as {"total":1,...} goes straight to
        // parsing, while any string starting with another character is handed whole to decrypt
        // together with signature.
        if (!json.startsWith("[") && !json.startsWith("{") ){
            json = AESEncoder.decrypt(signature,data);
        }
        // Parses into a single DataBean object and stores it as the new cache before returning it.
        dataBean = JsonUtil.getBean(json,DataBean.class) ;
        return dataBean;}

    /**
     * Stores into the same cache that getData returns on its early path.
     */
    public void setData(DataBean dataBean) {
        this.dataBean = dataBean;
    }


    /**
     * One page of results, with the paging counters beside the records list. The counters are
     * taken as sent; nothing here derives pages from total and pageSize.
     */
    public static class DataBean {

        /**
         * total : 1
         * pages : 1
         * pageSize : 10
         * pageNum : 1
         */

        private int total;
        private int pages;
        private int pageSize;
        private int pageNum;
        /**
         * Stays null when the payload carries no list, because nothing here initializes it.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One chat record holding ids, type, text and time, plus nested holders for the kinds of
         * content a record can carry. Any holder absent from the payload stays null.
         */
        public static class ListBean {

            /**
             * The int fields read as 0 when never set, while the String fields read as null.
             */
            private int recordId;
            private int messageType;
            private String createTime;
            private String messageId;
            private String message;
            private int userId;
            private int isAction;
            /**
             * Nested content holders. Their getters return them unchanged, so each may be null.
             */
            private EmojiInfoBean emojiInfo;
            private VoiceInvite voiceInvite;
            private MessageOwner messageOwner;
            private InviteInfoBean inviteInfo;
            private ImageInfoBean imageInfo;
            private VoiceInfoBean voiceInfo;
            private ActivityInfo activityInfo;
            private ChatSingleOrderInfo chatSingleOrderInfo;
            private String tipsMessage;
            private int groupId;

            public InviteInfoBean getInviteInfo() {
                return inviteInfo;
            }

            public void setInviteInfo(InviteInfoBean inviteInfo) {
                this.inviteInfo = inviteInfo;
            }

            public ImageInfoBean getImageInfo() {
                return imageInfo;
            }

            public void setImageInfo(ImageInfoBean imageInfo) {
                this.imageInfo = imageInfo;
            }

            public VoiceInfoBean getVoiceInfo() {
                return voiceInfo;
            }

            public void setVoiceInfo(VoiceInfoBean voiceInfo) {
                this.voiceInfo = voiceInfo;
            }

            public int getRecordId() {
                return recordId;
            }

            public void setRecordId(int recordId) {
                this.recordId = recordId;
            }

            public int getMessageType() {
                return messageType;
            }

            public void setMessageType(int messageType) {
                this.messageType = messageType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getMessageId() {
                return messageId;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public int getIsAction() {
                return isAction;
            }

            public void setIsAction(int isAction) {
                this.isAction = isAction;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public MessageOwner getMessageOwner() {
                return messageOwner;
            }

            public void setMessageOwner(MessageOwner messageOwner) {
                this.messageOwner = messageOwner;
            }

            public EmojiInfoBean getEmojiInfo() {
                return emojiInfo;
            }

            public void setEmojiInfo(EmojiInfoBean emojiInfo) {
                this.emojiInfo = emojiInfo;
            }

            public VoiceInvite getVoiceInvite() {
                return voiceInvite;
            }

            public void setVoiceInvite(VoiceInvite voiceInvite) {
                this.voiceInvite = voiceInvite;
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

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            /**
             * Sender profile with public fields and no accessors, so it is read and written
             * directly.
             */
            public static class MessageOwner {

                public String alias;
                /**
                 * The sender id is kept here as well as in the record's own userId field.
                 */
                public int userId;
                public String iconURL;//头像
                public String chatFrame;//聊天框
                public String iconFrame;//头像框
                public String chatFrameAttribute;//聊天框属性
                public String unZipPath ;//个签
            }

            /**
             * Invite details. inviteId is a long while roomId and gameCode are ints, and every
             * numeric field reads as 0 until set.
             */
            public static class InviteInfoBean {
                /**
                 * inviteImageURL :
                 * inviteId : 0
                 * inviteStatus : 0
                 * acceptStatus : 0
                 * inviteTitle :
                 */

                private String inviteImageURL;
                private long inviteId;
                private int inviteStatus;
                private int acceptStatus;
                private String inviteTitle;
                private int sort;
                private int roomId;
                private int gameCode;

                public String getInviteImageURL() {
                    return inviteImageURL;
                }

                public void setInviteImageURL(String inviteImageURL) {
                    this.inviteImageURL = inviteImageURL;
                }

                public long getInviteId() {
                    return inviteId;
                }

                public void setInviteId(long inviteId) {
                    this.inviteId = inviteId;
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

                public String getInviteTitle() {
                    return inviteTitle;
                }

                public void setInviteTitle(String inviteTitle) {
                    this.inviteTitle = inviteTitle;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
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
             * Image attachment with two URL fields. getImageUrl prefers imageUrl and falls back to
             * imageURL, while getImageURL returns only imageURL.
             */
            public static class ImageInfoBean {
                /**
                 * width : 0
                 * height : 0
                 * imageURL :
                 * litimg :
                 */

                private int width;
                private int height;
                private String imageURL;
                /**
                 * litimg is kept apart from both URL fields and has no fallback.
                 */
                private String litimg;
                private String imageUrl;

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

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public String getImageURL() {
                    return imageURL;
                }

                public void setImageURL(String imageURL) {
                    this.imageURL = imageURL;
                }

                /**
                 * Returns imageUrl unless it is null or empty, and otherwise returns imageURL. For
                 * example, imageUrl "" with imageURL "a.jpg" gives "a.jpg", while imageUrl "b.jpg"
                 * gives "b.jpg" whatever imageURL holds.
                 */
                public String getImageUrl() {
                    if (TextUtils.isEmpty(imageUrl)){
                        return getImageURL();
                    }
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }
            }

            /**
             * Voice attachment: a duration plus two URL fields, joined behind one getter with the
             * same fallback pattern as the image holder.
             */
            public static class VoiceInfoBean {

                /**
                 * duration : 0
                 * voiceURL :
                 */

                private int duration;
                /**
                 * No method writes voiceURL; it is read only as the fallback in getVoiceURL.
                 */
                private String voiceURL;
                private String voiceUrl;

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                /**
                 * Returns voiceUrl when it is non-empty and voiceURL otherwise. For example,
                 * voiceUrl null with voiceURL "v.mp3" gives "v.mp3"; after setVoiceURL("w.mp3")
                 * the getter returns "w.mp3".
                 */
                public String getVoiceURL() {
                    if (TextUtils.isEmpty(voiceUrl)){
                        return voiceURL;
                    }
                    return voiceUrl;
                }

                /**
                 * Writes voiceUrl, the field the getter checks first, so a value set here takes
                 * precedence over voiceURL.
                 */
                public void setVoiceURL(String voiceUrl) {
                    this.voiceUrl = voiceUrl;
                }
            }
        }
    }
}
