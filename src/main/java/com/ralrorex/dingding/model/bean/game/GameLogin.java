/*
 * Holds a game login code and its expiry date string.
 */
package com.ralrorex.dingding.model.bean.game;

public class GameLogin {
    public String code;
    public String expire_date;
}
