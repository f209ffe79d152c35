/*
 * Pair of a game index and a result, set in the constructor and read only through the getters.
 */
package com.module.tools.im.chat_room.bean;

/**
 * 房间小游戏的一局: 游戏类型 gameIndex 与结果 result
 */
public class Game {
    private int gameIndex;
    private int result;

    public Game(int status, int gameIndex, int result) {
        this.gameIndex = gameIndex;
        this.result = result;
    }

    public int getGameIndex() {
        return gameIndex;
    }

    public int getResult() {
        return result;
    }
}
