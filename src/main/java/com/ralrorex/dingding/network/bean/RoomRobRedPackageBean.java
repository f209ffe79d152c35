/*
 * Holds the response to a red-packet grab, with its own code, msg, signature and data fields
 * instead of inheriting them. getData turns the data string into a DataBean, decrypting only when
 * it does not start with "{", and caches the result. The DataBean combines packet amount and type
 * values with a nested UserInfo. Callers read code and msg through getters, while signature and
 * data are public and can be set directly.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.UserInfo;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

public class RoomRobRedPackageBean {
    private int code;
    private String msg;
    private DataBean dataBean;
    /**
     * Public long; a value of 0 makes getData skip parsing and return the cached DataBean.
     */
    public long signature;
    /**
     * Raw payload text, public so a deserializer or caller can fill it without a setter.
     */
    public String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Each call with a payload parses again and replaces the cached DataBean; without a payload it
     * returns the last stored value, or null.
     */
    public DataBean getData() {
        // Both checks must pass: a nonzero signature and a non-empty data string.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data;
            // As in the other beans: a payload beginning with "{" is parsed as it is, and any
            // other text is decrypted.
            if ((!json.startsWith("{"))) {
                json = AESEncoder.decrypt(signature, data);
            }
            // The parsed result is cached before being returned, so a later call with data cleared
            // still yields this object.
            dataBean= JsonUtil.getBean(json, DataBean.class);
            return dataBean;
        }
        return dataBean;
    }

    public void setData(DataBean data) {
        this.dataBean = data;
    }

    /**
     * Flat holder for the grab result; the nested UserInfo is kept by reference and not copied.
     */
    public static class DataBean {

        /**
         * thumbIconUrl :
         * nickName : xxxx
         * sex : 0
         * rp : 100
         * sendUserId : 0
         * rpType : 0  是否中奖 0-未中奖 1-中奖
         * redPacketAmount : 1000
         * redPacketMethod : 2  //1-普通红包 2-福利包
         * userInfo : {"thumbIconUrl":"","thumbCerIconUrl":"","goldMean":0,"isDis":0,"level":0,"isSign":0,"nickName":"","age":0,"userId":0}
         */

        private String thumbIconUrl;
        private String nickName;
        private int sex;
        private int rp;
        private int sendUserId;
        /**
         * Stored as a plain int; the class does not limit it to the values listed above.
         */
        private int rpType;
        /**
         * Held as an int with no unit conversion in this class.
         */
        private int redPacketAmount;
        private int redPacketMethod;
        /**
         * Null until set; getUserInfo returns this same object.
         */
        private UserInfo userInfo;

        public String getThumbIconUrl() {
            return thumbIconUrl;
        }

        public void setThumbIconUrl(String thumbIconUrl) {
            this.thumbIconUrl = thumbIconUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getRp() {
            return rp;
        }

        public void setRp(int rp) {
            this.rp = rp;
        }

        public int getSendUserId() {
            return sendUserId;
        }

        public void setSendUserId(int sendUserId) {
            this.sendUserId = sendUserId;
        }

        public int getRpType() {
            return rpType;
        }

        public void setRpType(int rpType) {
            this.rpType = rpType;
        }

        public int getRedPacketAmount() {
            return redPacketAmount;
        }

        public void setRedPacketAmount(int redPacketAmount) {
            this.redPacketAmount = redPacketAmount;
        }

        public int getRedPacketMethod() {
            return redPacketMethod;
        }

        public void setRedPacketMethod(int redPacketMethod) {
            this.redPacketMethod = redPacketMethod;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

    }
}
