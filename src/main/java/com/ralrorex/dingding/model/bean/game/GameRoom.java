/*
 * Data holder for one game room, parsed by several room responses.
 */
package com.ralrorex.dingding.model.bean.game;

public class GameRoom {
    public String gameName;
    public String roomName;
    public String gameId;
    public int players;
    public String coverUrl;
    public int roomId;
}
