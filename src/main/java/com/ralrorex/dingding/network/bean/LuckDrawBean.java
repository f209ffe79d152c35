/*
 * Nests the participant types of a draw: TargetBean and WinningBean each carry a nickname and a
 * thumbnail URL, read through getters.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Lucky draw of a room: targets and winners.
 */
public class LuckDrawBean {

    public static class DataBean {

        public static class TargetBean {
            private String nickName;
            private String thumbIconUrl;

            public String getNickName() {
                return nickName;
            }

            public String getThumbIconUrl() {
                return thumbIconUrl;
            }
        }

        public static class WinningBean {
            /**
             * Public and without accessors, unlike the other fields; it starts false and is
             * changed directly by whoever holds the object.
             */
            public boolean isInScroll;
            private String nickName;
            private String thumbIconUrl;

            public String getNickName() {
                return nickName;
            }

            public String getThumbIconUrl() {
                return thumbIconUrl;
            }
        }
    }
}
