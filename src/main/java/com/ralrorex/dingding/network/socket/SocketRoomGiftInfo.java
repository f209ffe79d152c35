/*
 * Describes one gift in a room event: count, image URL, name, an isAppoint int and a price, all
 * set through the constructor.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

public class SocketRoomGiftInfo implements Serializable {
    /**
     * giftNum is a long while giftPrice is an int.
     */
    public long giftNum;
    public String giftURL;
    public String giftName;
    public int isAppoint;
    public int giftPrice;

    public SocketRoomGiftInfo(long giftNum, String giftURL, String giftName, int isAppoint, int giftPrice) {
        this.giftNum = giftNum;
        this.giftURL = giftURL;
        this.giftName = giftName;
        this.isAppoint = isAppoint;
        this.giftPrice = giftPrice;
    }
}
