/*
 * Plain data holder for one game's code, name and cover.
 */
package com.ralrorex.dingding.model.bean.game;

public class GameList {
    public int gameCode;
    public String gameName;
    public String gameCover;
}
