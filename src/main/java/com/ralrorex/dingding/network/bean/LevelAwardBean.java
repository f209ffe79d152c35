/*
 * Wraps a DataBean describing one reward by category id, life, number, name and url; the outer
 * class adds nothing.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Rewards of a level.
 */
public class LevelAwardBean {

    public static class DataBean {
        private int categoryId;
        /**
         * A long, the only field here wider than int.
         */
        private long life;
        private int number;
        private String rewardName;
        private String url;

        public int getCategoryId() {
            return categoryId;
        }

        public long getLife() {
            return life;
        }

        public int getNumber() {
            return number;
        }

        public String getRewardName() {
            return rewardName;
        }

        public String getUrl() {
            return url;
        }
    }
}
