package com.ralrorex.dingding.network.bean;

import com.ralrorex.dingding.model.bean.user.UserInfo;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

/**
 * Page of wheel ranking entries built on BaseHttpPageResponse, with the entries in the public list
 * field. Each entry pairs a user with a list of won items reusing RoomWheelListBean.DataBean, plus
 * an int difference value.
 */
public class RoomWheelRankBeanPages extends BaseHttpPageResponse {

    public List<DataBean> list;

    public static class DataBean {

        private UserInfo userInfo;
        /**
         * Reuses RoomWheelListBean.DataBean, so only a few of its fields, such as number and life,
         * may be filled for this use.
         */
        private List<RoomWheelListBean.DataBean> gift;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public List<RoomWheelListBean.DataBean> getGift() {
            return gift;
        }

        public void setGift(List<RoomWheelListBean.DataBean> gift) {
            this.gift = gift;
        }
        /**
         *   "gift":[
         *             {
         *                     "number":5,
         *                     "life":2
         *                  }
         *             ]
         */
        private int difference;

        public int getDifference() {
            return difference;
        }

        public void setDifference(int difference) {
            this.difference = difference;
        }
    }
}
