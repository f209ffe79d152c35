/*
 * Holds the response for a room gift-giving call and reads its payload on demand. The inherited
 * signature and data fields carry the payload: getData hands them to AESEncoder.decrypt and then
 * to JsonUtil.getBean to build one DataBean. That DataBean is kept in a field, so later calls
 * without payload, and values from setData, come from the same slot. DataBean itself is a plain
 * holder of sender, receiver, gift and room values, with one getter and setter per field.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class RoomGiveGiftBean extends BaseHttpResponse {
    /**
     * Last DataBean built by getData or passed to setData; null until one of them stores a value.
     */
    private DataBean dataBean;

    /**
     * Each call with a payload decrypts and parses again and overwrites the cached DataBean, so
     * two calls do the work twice and return two separate objects.
     */
    public DataBean getData() {
        // A zero signature or a null or empty data string skips the parse and falls through to the
        // cached value.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Unlike several sibling beans, this one does not check for a leading "[" or "{"; it
            // always decrypts before parsing.
            dataBean = JsonUtil.getBean(AESEncoder.decrypt(signature, data), DataBean.class);
            return dataBean;
        }
        // Reached only when there is no payload to read; this is the value from an earlier getData
        // or setData call, or null.
        return dataBean;
    }

    public void setData(DataBean data) {
        this.dataBean = data;
    }

    /**
     * Fields are filled only through the setters or by whatever JsonUtil.getBean does with the
     * decrypted JSON; nothing here checks them.
     */
    public static class DataBean {

        /**
         * nickNameUrl :
         * targetSex : 1
         * targetNickName : 111
         * giftUrl :
         * nickName :
         * userId : 0
         * giftId : 1
         * giftNum : 1
         * giftName :
         * charmValue : 0
         * roomId : 0
         * dynamicPicture :
         */


        private String nickNameUrl;
        private int targetSex;
        private String targetNickName;
        private String giftUrl;
        private String nickName;
        private int userId;
        private int giftId;
        private int giftNum;
        private String giftName;
        private int charmValue;
        private int roomId;
        private String dynamicPicture;
        /**
         * A boxed Integer, unlike the int fields, so it stays null until set where an int would
         * read 0.
         */
        private Integer giveType;
        private String continuousFlag;
        /**
         * A single receiver id, kept apart from the receiveUsers list below; the two are not kept
         * in step by this class.
         */
        private int receiveUserId;
        /**
         * Null until set; the getter returns this same list object, so changes made through it
         * show up here.
         */
        private List<MicStatus> receiveUsers;

        public String getNickNameUrl() {
            return nickNameUrl;
        }

        public void setNickNameUrl(String nickNameUrl) {
            this.nickNameUrl = nickNameUrl;
        }

        public int getTargetSex() {
            return targetSex;
        }

        public void setTargetSex(int targetSex) {
            this.targetSex = targetSex;
        }

        public String getTargetNickName() {
            return targetNickName;
        }

        public void setTargetNickName(String targetNickName) {
            this.targetNickName = targetNickName;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getReceiveUserId() {
            return receiveUserId;
        }

        public void setReceiveUserId(int receiveUserId) {
            this.receiveUserId = receiveUserId;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public int getCharmValue() {
            return charmValue;
        }

        public void setCharmValue(int charmValue) {
            this.charmValue = charmValue;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getDynamicPicture() {
            return dynamicPicture;
        }

        public void setDynamicPicture(String dynamicPicture) {
            this.dynamicPicture = dynamicPicture;
        }


        public Integer getGiveType() {
            return giveType;
        }

        public void setGiveType(Integer giveType) {
            this.giveType = giveType;
        }

        public String getContinuousFlag() {
            return continuousFlag;
        }

        public void setContinuousFlag(String continuousFlag) {
            this.continuousFlag = continuousFlag;
        }

        public List<MicStatus> getReceiveUsers() {
            return receiveUsers;
        }

        public void setReceiveUsers(List<MicStatus> receiveUsers) {
            this.receiveUsers = receiveUsers;
        }
    }
}
