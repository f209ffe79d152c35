/*
 * Response wrapper that can read the same inherited data string in two shapes. getDataBean parses
 * it as one RoomGiftData object, while getData parses it as a list of DataBean gift entries. Both
 * return their own cache when signature is 0 or data is null or empty. Otherwise they decrypt data
 * with AESEncoder unless it starts with [ or {, then parse it with JsonUtil and a Gson TypeToken.
 * The two caches are independent, and setData fills only the list cache.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.RoomGiftData;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class RoomGiftListBean extends BaseHttpResponse {
/*
    -账户余额
        -道具背包
            -背包内礼物
                -礼物id
                -礼物名字
                -礼物价格
                -礼物类型
                -礼物动态图
                -礼物静态图
                -是否隐藏
                -创建时间
                -修改时间
                -介绍
    -福袋
    */
    private RoomGiftData mRoomGiftData;
    /**
     * List cache used by getData and setData; it is separate from mRoomGiftData, which only
     * getDataBean writes.
     */
    private List<DataBean> dataBean;
    /**
     * There is no setter for this cache, so the early return yields whatever an earlier parsing
     * call stored, or null. Each parsing call reads data again from scratch.
     */
    public RoomGiftData getDataBean() {
        if (signature == 0L || TextUtils.isEmpty(data)){
            return mRoomGiftData;
        }
        String json = data;
        // A leading [ or { marks plain JSON; any other first character sends the whole string
        // through decrypt first.
        if (!json.startsWith("[") && !json.startsWith("{") ){
            json = AESEncoder.decrypt(signature,data);
        }
        mRoomGiftData = JsonUtil.getBean(json,new TypeToken<RoomGiftData>(){}.getType()) ;
        return mRoomGiftData;
    }
    /**
     * Follows the same steps as getDataBean but yields a list. Each parsing call replaces any list
     * given to setData.
     */
    public List<DataBean> getData() {
        if (signature == 0L || TextUtils.isEmpty(data)){
            return dataBean;
        }
        String json = data;
        if (!json.startsWith("[") && !json.startsWith("{") ){
            json = AESEncoder.decrypt(signature,data);
        }
        dataBean = JsonUtil.getBean(json,new TypeToken<List<DataBean>>(){}.getType()) ;
        return dataBean;
    }

    /**
     * The parameter named data sets only the list cache. The inherited data string is untouched,
     * so getData keeps reparsing it whenever signature is nonzero and data is non-empty.
     */
    public void setData(List<DataBean> data) {
        this.dataBean = data;
    }

    /**
     * One gift entry carrying identity, prices, images, label, status, times and expiry values,
     * plus the coupon pair giftCouponId and num.
     */
    public static class DataBean {
        /**
         * totalPrice is a String while giftPrice and fragmentPrice are ints, so arithmetic
         * combining them needs a parse first.
         */
        private String totalPrice;
        private int fragmentPrice;
        private String giftName;
        private String userId;
        private int giftPrice;
        private int giftType;
        private String giftUrl;
        private String dynamicPicture;
        private int giftId;
        private int isStatus;
        private int charmValue;
        private String createTime;
        private String modifiedTime;
        private String introduce;
        private String labelId;
        private String labelUrl;
        private int priceType;
        /**
         * giftNum and num are two distinct count fields with separate accessors.
         */
        private int giftNum;
        /**
         * giftLife and expireSec are longs and expireDate is a String; nothing here converts
         * between them.
         */
        private long giftLife;
        private String giftCode;
        private int knapsackType;
        private long expireSec;
        private String expireDate;
        private String giftCouponId; //礼物ID
        private int num; //礼物数量
        private int expValue;
        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getGiftCouponId() {
            return giftCouponId;
        }

        public void setGiftCouponId(String giftCouponId) {
            this.giftCouponId = giftCouponId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public int getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(int giftPrice) {
            this.giftPrice = giftPrice;
        }

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public int getExpValue() {
            return expValue;
        }

        public void setExpValue(int expValue) {
            this.expValue = expValue;
        }

        public int getGiftType() {
            return giftType;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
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

        public int getIsStatus() {
            return isStatus;
        }

        public void setIsStatus(int isStatus) {
            this.isStatus = isStatus;
        }

        public int getCharmValue() {
            return charmValue;
        }

        public void setCharmValue(int charmValue) {
            this.charmValue = charmValue;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        /**
         * These label URL accessors are named getLabel_url and setLabel_url but read and write the
         * labelUrl field.
         */
        public String getLabel_url() {
            return labelUrl;
        }

        public void setLabel_url(String label_url) {
            this.labelUrl = label_url;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public long getGiftLife() {
            return giftLife;
        }

        public void setGiftLife(long giftLife) {
            this.giftLife = giftLife;
        }

        public String getGiftCode() {
            return giftCode;
        }

        public void setGiftCode(String giftCode) {
            this.giftCode = giftCode;
        }

        public int getKnapsackType() {
            return knapsackType;
        }

        public void setKnapsackType(int knapsackType) {
            this.knapsackType = knapsackType;
        }

        public long getExpireSec() {
            return expireSec;
        }

        public void setExpireSec(long expireSec) {
            this.expireSec = expireSec;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getFragmentPrice() {
            return fragmentPrice;
        }

        public void setFragmentPrice(int fragmentPrice) {
            this.fragmentPrice = fragmentPrice;
        }
    }
}
