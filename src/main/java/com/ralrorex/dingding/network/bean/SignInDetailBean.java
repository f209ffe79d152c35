/*
 * Holds a sign-in detail payload as a mutable bean made of top-level strings and two lists. One
 * list is a per-date calendar of CalendarBean entries; the other is a list of SignTaskListBean
 * tasks, each carrying its own SignRewardListBean list. Nothing here computes anything: every
 * value goes in through a setter and comes back out through the matching getter unchanged, so the
 * nesting is the only structure a caller must follow. Lists are stored and returned by reference
 * with no copy, so a caller's edits to a returned list change this bean.
 */
package com.ralrorex.dingding.network.bean;

import java.util.List;

public class SignInDetailBean {

    private String backgroundUrl;
    private String constellation;
    /**
     * Kept as a String, unlike the int counters in the nested classes, so any numeric use needs a
     * parse first.
     */
    private String signCount;
    private String iconUrl;
    private String templateCode;

    /**
     * Both lists stay null until their setters run, so callers that iterate them must check for
     * null first.
     */
    private List<CalendarBean> calendar;
    private List<SignTaskListBean> signTaskList;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getSignCount() {
        return signCount;
    }

    public void setSignCount(String signCount) {
        this.signCount = signCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Returns the stored list itself; adding or removing entries through it changes this bean's
     * state.
     */
    public List<CalendarBean> getCalendar() {
        return calendar;
    }

    public void setCalendar(List<CalendarBean> calendar) {
        this.calendar = calendar;
    }

    public List<SignTaskListBean> getSignTaskList() {
        return signTaskList;
    }

    public void setSignTaskList(List<SignTaskListBean> signTaskList) {
        this.signTaskList = signTaskList;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    /**
     * One calendar day: a date string plus three int flags.
     */
    public static class CalendarBean {

        private String date;
        /**
         * isSign, isThisWeek and signType are plain ints that read as 0 until set, and nothing
         * here limits them to particular values.
         */
        private int isSign;
        private int isThisWeek;
        private int signType;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getSignType() {
            return signType;
        }

        public void setSignType(int signType) {
            this.signType = signType;
        }

        public int getIsThisWeek() {
            return isThisWeek;
        }

        public void setIsThisWeek(int isThisWeek) {
            this.isThisWeek = isThisWeek;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }
    }

    /**
     * One sign task with its own reward list; count is an int here while the outer signCount is a
     * String.
     */
    public static class SignTaskListBean {

        private int isGot;
        private String signContinueType;
        private int count;
        private String code;
        /**
         * Null until setSignRewardList runs, and stored and returned without copying.
         */
        private List<SignRewardListBean> signRewardList;

        public String getSignContinueType() {
            return signContinueType;
        }

        public void setSignContinueType(String signContinueType) {
            this.signContinueType = signContinueType;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getIsGot() {
            return isGot;
        }

        public void setIsGot(int isGot) {
            this.isGot = isGot;
        }

        public List<SignRewardListBean> getSignRewardList() {
            return signRewardList;
        }

        public void setSignRewardList(List<SignRewardListBean> signRewardList) {
            this.signRewardList = signRewardList;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * One reward entry; number is a String while life and categoryId are ints that default to
         * 0 when never set.
         */
        public static class SignRewardListBean {

            private String number;
            private String rewardName;
            private String rewardCode;
            private String url;
            private String description;
            private int life;
            private int categoryId;

            public String getRewardName() {
                return rewardName;
            }

            public void setRewardName(String rewardName) {
                this.rewardName = rewardName;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getRewardCode() {
                return rewardCode;
            }

            public void setRewardCode(String rewardCode) {
                this.rewardCode = rewardCode;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getLife() {
                return life;
            }

            public void setLife(int life) {
                this.life = life;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }
        }
    }
}
