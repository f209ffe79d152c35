/*
 * Plain record pairing a nickname with an amount that is held as a string.
 */
package com.ralrorex.dingding.model.bean.active;

public class InviteNotice {

    public String nickName;
    public String getMoney;
}
