/*
 * Minimal holder for a user in a game room: id and icon.
 */
package com.ralrorex.dingding.model.bean.game;

public class GameRoomUser {
    public int userId;
    public String thumbIconUrl;
}
