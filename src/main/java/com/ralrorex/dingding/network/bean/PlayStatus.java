/*
 * Serializable game code, game name and room id for a play status.
 */
package com.ralrorex.dingding.network.bean;

import java.io.Serializable;

public class PlayStatus implements Serializable {

    public String gameCode;
    public String gameName;
    public int roomId;

}
