/*
 * Wraps one nested type, ListBean, which describes a game by cover URL, id and name; the outer
 * class holds no fields.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Games.
 */
public class GameListBean {

    public static class ListBean {
        private String coverUrl;
        private String gameId;
        private String gameName;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }
    }
}
