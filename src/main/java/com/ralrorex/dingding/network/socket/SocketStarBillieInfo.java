/*
 * Pairs a pool type with an int amount whose meaning depends on that type, both set by the
 * constructor.
 */
package com.ralrorex.dingding.network.socket;

import java.io.Serializable;

public class SocketStarBillieInfo implements Serializable {

    public int poolType; //0金币 1蓝钻

    public int billie; //礼物送出的金币 或 礼物的蓝钻

    public SocketStarBillieInfo(int poolType, int billie) {
        this.poolType = poolType;
        this.billie = billie;
    }
}
