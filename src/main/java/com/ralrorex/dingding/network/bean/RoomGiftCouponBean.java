/*
 * Response wrapper whose getData turns the inherited data string into a list of gift coupon
 * entries. Unlike the sibling wrappers, it sends data to AESEncoder.decrypt with signature without
 * checking the first character. It then parses the result as a List of DataBean through a Gson
 * TypeToken and caches it. setData fills the same cache, which getData returns when signature is 0
 * or data is null or empty.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class RoomGiftCouponBean extends BaseHttpResponse {
//收礼卡 礼物列表
    private List<DataBean> dataBean;
    /**
     * Every call with a nonzero signature and non-empty data decrypts and parses again, replacing
     * the cache and any list given to setData.
     */
    public List<DataBean> getData() {
        if (signature == 0L || TextUtils.isEmpty(data)){
            return dataBean;
        }
        // the payload is always encrypted here
        dataBean = JsonUtil.getBean(AESEncoder.decrypt(signature,data),new TypeToken<List<DataBean>>(){}.getType()) ;
        return dataBean;
    }

    public void setData(List<DataBean> dataBean) {
        this.dataBean = dataBean;
    }
    /**
     * One coupon entry: gift identity and images, the number held in num, the owner's userId as a
     * String, and the charm value.
     */
    public static class DataBean {
        private String giftName;
        private int num;
        /**
         * giftCouponId is a String and giftId an int; they are separate fields with their own
         * accessors.
         */
        private String giftCouponId;
        private String userId;
        private String giftUrl;
        private String dynamicPicture;
        private int giftId;
        private int charmValue;

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public String getGiftCouponId() {
            return giftCouponId;
        }

        public void setGiftCouponId(String giftCouponId) {
            this.giftCouponId = giftCouponId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public String getDynamicPicture() {
            return dynamicPicture;
        }

        public void setDynamicPicture(String dynamicPicture) {
            this.dynamicPicture = dynamicPicture;
        }

        public int getCharmValue() {
            return charmValue;
        }

        public void setCharmValue(int charmValue) {
            this.charmValue = charmValue;
        }
    }
}
