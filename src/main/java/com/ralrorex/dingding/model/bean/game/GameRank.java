/*
 * Data holder for one ranking row, also used for the user's own row.
 */
package com.ralrorex.dingding.model.bean.game;

public class GameRank {
    public int onRanking;
    public int serialNo;
    public int userId;
    public String thumbIconUrl;
    public String userName;
    public int victories;
}
