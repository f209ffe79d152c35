/*
 * Recharge channel identified by its prefix text.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class RechargeType implements Serializable{
    //ralrorex.pay.index.WECHAT
    public String prefix;

    private int payType;

    /**
     * Checked in order: ALIPAY gives 1, WECHAT gives 2, anything else gives 3; a null prefix
     * throws.
     */
    public int getPayType() {
        if(prefix.contains("ALIPAY")){
            return 1;
        }else if(prefix.contains("WECHAT")){
            return 2;
        }else{
            return 3;
        }
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
