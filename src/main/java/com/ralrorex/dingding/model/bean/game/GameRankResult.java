/*
 * Ranking result: the user's own GameRank plus the full ranking list.
 */
package com.ralrorex.dingding.model.bean.game;

import java.util.List;

public class GameRankResult {
    public GameRank personal;
    public List<GameRank> ranking;
}
