/*
 * Request with public int game code and user id fields.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Describtion 游戏信息
 */

public class GameInfoRequest {
    public int gameCode;
    public int userId;
}
