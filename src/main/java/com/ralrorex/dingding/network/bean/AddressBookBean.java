/*
 * Response wrapper for the address book. getData decodes the inherited data string into a
 * FriendData, which holds a list of DataBean friends and a list of GroupList groups. The result is
 * kept in the public dataBean field, which callers may also fill themselves. Once dataBean is
 * non-null, getData returns it without looking at data.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import com.ralrorex.dingding.model.bean.message.GroupList;

import java.util.List;

/**
 * Address book: friends (letter-indexed) and chat groups.
 */
public class AddressBookBean extends BaseHttpResponse {
    /**
     * Filled by getData(), or set directly by callers that build the bean themselves.
     */
    public FriendData dataBean;

    /**
     * Parses data on the first call and keeps the result, so later changes to it are seen by
     * later calls. Plain JSON is parsed as it is; other text is decrypted with the signature.
     */
    public FriendData getData() {
        // A dataBean assigned by a caller wins over data. With signature 0, a caller-built bean is
        // the only thing getData can return.
        if (dataBean == null && signature != 0 && !TextUtils.isEmpty(data)) {
            // Only a leading '{' or '[' marks the text as plain JSON, so any other first character
            // sends it to AESEncoder.decrypt.
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, FriendData.class);
        }
        return dataBean;
    }

    public static class DataBean {
        /**
         * The index letter has a setter, so callers can assign or change it after parsing, for
         * example when they build the letter index themselves.
         */
        private String letter;
        private int level;
        private String nickName;
        private PlayStatus playStatus;
        private String remark;
        /**
         * Starts false; setSelect lets a list mark a friend as chosen without changing any other
         * field.
         */
        private boolean select;
        private int sex;
        private String thumbIconUrl;
        private String userId;
        private int vip;

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public int getLevel() {
            return level;
        }

        public String getNickName() {
            return nickName;
        }

        public PlayStatus getPlayStatus() {
            return playStatus;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getSex() {
            return sex;
        }

        public String getThumbIconUrl() {
            return thumbIconUrl;
        }

        public String getUserId() {
            return userId;
        }

        public int getVip() {
            return vip;
        }
    }

    /**
     * Friends and chat groups of one answer. An inner class: callers make it with
     * new AddressBookBean().new FriendData().
     */
    public class FriendData {
        /**
         * Each list is null until the parser or a caller assigns it, so check both before
         * iterating.
         */
        public List<DataBean> friendList;
        public List<GroupList> groupList;
    }
}
