/*
 * Serializable player-count bounds and game id for a room game.
 */
package com.ralrorex.dingding.network.bean;

import java.io.Serializable;

public class RoomGameInfo implements Serializable {
	
	public int minCount;
	public int maxCount;
	public long gameId;
	
}
