/*
 * Wraps a DataBean for one nearby user, holding distance, nickname, sex code, thumbnail URL, user
 * id and vip value, all read-only.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Users nearby.
 */
public class PeopleNearbyBean {

    public static class DataBean {
        /**
         * A double, unlike the int fields; this class does not state its unit.
         */
        private double distance;
        private String nickName;
        private int sex;
        private String thumbIconUrl;
        private int userId;
        private int vip;

        public double getDistance() {
            return distance;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }

        public String getThumbIconUrl() {
            return thumbIconUrl;
        }

        public int getUserId() {
            return userId;
        }

        public int getVip() {
            return vip;
        }
    }
}
