/*
 * Picks random outcomes for small room games and maps game codes to result images. getGameInfo
 * turns an enjoy id into a game code by subtracting 15, draws an outcome for that code with
 * getRandom, and packs status, code and outcome into a Game. getResult routes a code to a per-game
 * lookup, but only code 1 yields an image; every other path, including the four lookups, returns
 * -1, as does getGif.
 */
package com.ralrorex.dingding.tool.room;

import android.graphics.Bitmap;

import com.ralrorex.dingding.R;
import com.module.tools.im.chat_room.bean.Game;

import java.util.Random;

public class GameManager {
    public static Bitmap num_0;
    public static Bitmap num_1;
    public static Bitmap num_2;
    public static Bitmap num_3;
    public static Bitmap num_4;
    public static Bitmap num_5;
    public static Bitmap num_6;
    public static Bitmap num_7;
    public static Bitmap num_8;
    public static Bitmap num_9;

    /**
     * With only a default branch, every status maps to -1.
     */
    public static int getGif(int status) {
        switch (status) {
            default:
                return -1;
        }
    }

    public static int getResult(int random, int status) {
        switch (random) {
            case 2:
                return getFingerGussingResult(status);
            case 1:
                return R.drawable.light;
            case 4:
                return getGoldResult(status);
            case 5:
                return getDiceResult(status);
            case 3:
                return getBoomResult(status);
            default:
                return -1;
        }
    }

    public static int getBoomResult(int status) {

        return -1;
    }

    public static int getDiceResult(int status) {
        return -1;
    }

    public static int getGoldResult(int status) {
         return -1;
    }

    public static int getFingerGussingResult(int status) {
        return -1;
    }

    public static Game getGameInfo(int status,int gameEnjoyId) {
        // Example: enjoy id 17 gives code 2, so the outcome is drawn from 0 to 2; id 15 gives code
        // 0 and a draw from 0 to 999.
        int gameStatus = gameEnjoyId-15;
        return new Game(status, gameStatus, getRandom(gameStatus));
    }

    public static int getRandom(int status) {
        switch (status) {
            //猜拳：0剪刀 1石头 2布
            case 2:
                return new Random().nextInt(3);
            //欢乐心：0至9
            case 3:
                return new Random().nextInt(10);
            //旋转金：0或1
            case 4:
                return new Random().nextInt(2);
            //骰子：0至5
            case 5:
                return new Random().nextInt(6);
            //炸弹
            case 1:
                // Code 1 is fixed at 0, and unknown codes also fall through to 0.
                return 0;
            case 0:
                return new Random().nextInt(1000);
            default:
        }
        return 0;
    }

}
